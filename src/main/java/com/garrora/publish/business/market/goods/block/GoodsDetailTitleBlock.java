/*
 * Drives the goods-detail title bar that already lives in the host activity's layout: a back
 * button, and a TabLayout whose tabs are rebuilt from each GoodsDetailBean's title list. A user
 * tab choice makes the tab bold, sends a tracking event and passes the tab text to the bridge's
 * onTitleBarSelected. switchTitleTab selects a tab from code with mInterceptSwitchOnClick raised,
 * so the listeners skip both restyling and the bridge callback. onSwitchStatusStyle moves the bar
 * between an expanded state (tabs visible, background fading in) and a collapsed, transparent one.
 * registerListener dereferences mTabLayout and mToBack, so it relies on initView having found them
 * in a GoodsDetailActivity.
 */
package com.garrora.publish.business.market.goods.block;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.GoodsDetailActivity;
import com.garrora.publish.business.market.goods.MarketTrackUtil;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.constant.GoodsDetailConst;
import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.ObjectUtils;

/**
 * 标题
 */
public class GoodsDetailTitleBlock extends GoodsDetailsBaseBlock<GoodsDetailBean> {

    private final String TAG = getClass().getSimpleName();

    private ViewGroup mTitleView;
    private ImageView mToBack,ivColorTopBg;

    private TabLayout mTabLayout;

    public GoodsDetailTitleBlock(IGoodDetailsBridge activity) {
        super(activity);
    }

    @Override
    public void onUpdateUI(GoodsDetailBean detailBean) {
        if (detailBean == null) return;
        // Kept in a field so the click and tab handlers can attach it to their tracking calls
        // later.
        spuInfo = detailBean.spuInfo;


        MarketTrackUtil.INSTANCE.pvProductDetail(detailBean);
        MarketTrackUtil.INSTANCE.showProductDetailTopTab(spuInfo);
        onUpdateTitleTab(detailBean);
    }

    @Override
    public void initView() {
        if (getBridge() instanceof GoodsDetailActivity) {

            // The bar is looked up in the activity rather than inflated, and the same reference is
            // stored back on the activity's titleView.
            mTitleView = ((GoodsDetailActivity) getBridge()).findViewById(R.id.ll_goods_title_bar);

            ((GoodsDetailActivity) getBridge()).titleView = mTitleView;

            mTabLayout = mTitleView.findViewById(R.id.tab_goods_top_layout);
            mToBack = mTitleView.findViewById(R.id.vpGoodsDetailsBack);

        }
        // Called after the lookups because the base initView goes straight to registerListener,
        // which uses mTabLayout and mToBack.
        super.initView();
    }

    public void setBackBlack(){
        if (mToBack != null){
            mToBack.setImageResource(R.drawable.market_icon_back_white);
        }
    }

    @Override
    public void registerListener() {
        registerTabSelectedListener();
        mToBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation happens only while the bridge is an active Activity; the
                // auto-track call below runs on every click.
                if (getBridge() instanceof Activity && ActivityUtils.isActive((Activity) getBridge())) {
                    MarketTrackUtil.INSTANCE.clickProductDetailTopBack(spuInfo);
                    ((Activity) getBridge()).onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void registerTabSelectedListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // True only while switchTitleTab is selecting a tab, so a tab selected from code
                // gets neither the bold style nor an echo back to the bridge.
                if (isInterceptSwitchOnClick()) {
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    return;
                }
                BookLogger.d(TAG, "selected:" + tab.getPosition());
                if (getBridge() == null || tab == null){
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    return;
                }
                if (TextUtils.isEmpty(tab.getText()))
                {
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    return;
                }
                // The trimmed text is rebuilt as a SpannableString with a bold span over all of
                // it; for example " 详情 " becomes "详情" with a span from 0 to 2.
                String s = tab.getText().toString().trim();
                final SpannableString spannableString = new SpannableString(s);
                final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);

                // toString() on the spanned text gives the plain trimmed label, so the bridge
                // receives the same string that was shown.
                MarketTrackUtil.INSTANCE.clickProductDetailTopTab(tab.getText().toString(),spuInfo);
                getBridge().onTitleBarSelected(tab.getText().toString());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null) return;
                if (tab.getText() == null)return;
                // When selection comes from code, the previous tab keeps whatever style it had,
                // since no normal span is applied to it.
                if (isInterceptSwitchOnClick()) {
                    return;
                }
                BookLogger.d(TAG, "unselected:" + tab.getPosition());
                String s = tab.getText().toString().trim();
                final SpannableString spannableString = new SpannableString(s);
                final StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (isInterceptSwitchOnClick()) {
                    return;
                }
                BookLogger.d(TAG, "onTabReselected:" + tab.getPosition());
                if (getBridge() == null || tab == null) return;
                if (TextUtils.isEmpty(tab.getText())) return;
                // Reselecting a tab notifies the bridge again without restyling, so the host can
                // respond to the same section a second time.
                getBridge().onTitleBarSelected(tab.getText().toString());
            }
        });

    }

    GoodsDetailBean.SpuInfo spuInfo;
    /**
     * 配置顶部标题栏Tab
     *
     * @param goodsDetailBean
     */
    public void onUpdateTitleTab(GoodsDetailBean goodsDetailBean) {
        try {
            // The shared static flag is refreshed from the user settings on every update, even
            // when there are no titles and no tabs are built.
            GoodsDetailConst.TAB_ITEM_IS_RECOMMEND = BookUserManager.getInstance().getUserSettingsBean().isSearchRecommend();
            if (ObjectUtils.isEmpty(goodsDetailBean.getTitleBar())) {
                return;
            }
            if (mTabLayout == null || ActivityUtils.isDead(mTabLayout.getContext())) return;
            mTabLayout.removeAllTabs();
            int tagindex = 0;
            // Five or more titles switch the bar to scrollable; nothing here switches it back to
            // fixed for a shorter list later.
            if (goodsDetailBean.getTitleBar().size() > 4) {
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            for (int i = 0; i < goodsDetailBean.getTitleBar().size(); i++) {
                String itemTag = goodsDetailBean.getTitleBar().get(i);
                // A title equal to the recommend label is kept when the user's search-recommend
                // setting is on and replaced by the select label when it is off.
                if (itemTag.equals(((Activity) getBridge()).getResources().getString(R.string.market_recommend_text))) {
                    if (BookUserManager.getInstance().getUserSettingsBean().isSearchRecommend()) {
                        itemTag = ((Activity) getBridge()).getResources().getString(R.string.market_recommend_text);
                    } else {
                        itemTag = ((Activity) getBridge()).getResources().getString(R.string.market_select_text);
                    }
                }
                // Tags count 0, 1, 2… in the order tabs are added, matching their positions.
                mTabLayout.addTab(mTabLayout.newTab().setText(itemTag).setTag(tagindex++));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getTitleBarHeight() {
        // 0 before initView has found the bar or while it has not been laid out.
        return mTitleView == null ? 0 : mTitleView.getHeight();
    }


    /**
     * 滚动状态变化，浮层展开收起
     *
     * @param state
     */
    public void onSwitchStatusStyle(boolean state) {
        // state true means expanded: dark back arrow, visible tabs and an opaque background; false
        // means collapsed: white back arrow, hidden tabs and a transparent bar.
        if (getBridge() instanceof GoodsDetailActivity) {
            ((GoodsDetailActivity) getBridge()).floatFullExpand(state);
        }
        if (mToBack != null){
            if (state){
                mToBack.setImageResource(R.drawable.market_ic_arrow_back);
            }else {
                mToBack.setImageResource(R.drawable.market_icon_back_white);
            }
        }
        if (state) {
            onSwitchStatusDark();

        } else {
            onSwitchStatusLight();
        }
    }

    /**
     * 展开状态
     */
    private void onSwitchStatusDark() {
        mTabLayout.setVisibility(View.VISIBLE);
        if (getBridge() instanceof Activity) {
            // Clickability doubles as the record of the current state, so repeated expand calls do
            // not restart the 100 ms fade from alpha 0 to 1.
            if (mTitleView != null && !mTitleView.isClickable()) {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setClickable(true);
                mTitleView.setAlpha(0f);
                mTitleView.setBackgroundResource(R.drawable.market_ic_top_bg);
                mTitleView.animate()
                        .alpha(1f)
                        .setDuration(100)
                        .start();
            }
        }
    }

    /**
     * 收起状态
     */
    private void onSwitchStatusLight() {
        mTabLayout.setVisibility(View.GONE);
        if (getBridge() instanceof Activity) {
            // Runs only when the bar is currently expanded, and collapses it at once with no
            // animation.
            if (mTitleView != null && mTitleView.isClickable()) {
                    mTitleView.setVisibility(View.VISIBLE);
                    mTitleView.setClickable(false);
                    mTitleView.setBackgroundResource(R.color.common_color_transparent);

            }
        }

    }


    /**
     * Tabs are matched by their displayed text, not by their index tags; an empty name returns
     * null, and when no text matches or an exception is thrown the first tab is returned.
     */
    private TabLayout.Tab matchTabByIndex(final String index) {
        try {
            if (mTabLayout == null) return null;
            if (mTabLayout.getTabCount() < 0) return null;
            if (TextUtils.isEmpty(index)) return null;
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                if (index.equals(mTabLayout.getTabAt(i).getText().toString())) {
                    return mTabLayout.getTabAt(i);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mTabLayout.getTabAt(0);
    }

    /**
     * Raised only for the duration of a tab.select() call made by switchTitleTab.
     */
    private boolean mInterceptSwitchOnClick = false;

    private void setInterceptSwitchOnClick(boolean isIntercept) {
        mInterceptSwitchOnClick = isIntercept;
    }

    public boolean isInterceptSwitchOnClick() {
        return mInterceptSwitchOnClick;
    }

    public void switchTitleTab(final String tabIndex) {
        BookLogger.d(TAG, "switchTitleTab:" + mTabLayout.getSelectedTabPosition());
        TabLayout.Tab tab = matchTabByIndex(tabIndex);
        if (tab != null) {
            // TabLayout calls its listeners synchronously inside select(), so they see the flag
            // raised, and it is lowered straight afterwards.
            setInterceptSwitchOnClick(true);
            tab.select();
            setInterceptSwitchOnClick(false);
        }
        BookLogger.d(TAG, "switchTitleTab1:" + mTabLayout.getSelectedTabPosition());
    }

}
