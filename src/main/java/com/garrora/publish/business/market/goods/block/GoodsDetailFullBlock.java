/*
 * Drives the full-page goods detail screen by owning a head, a content and a recommends child
 * block, binding them to the activity's nested scroll view and routing data beans to the matching
 * child. Every scroll change is turned into four reactions from the same vertical offset: the
 * float block status, head media playback, the selected top tab and the right tab bar visibility.
 * All section thresholds come from the head block height, the content block's price and detail
 * heights and the bridge's title bar height, so they only make sense after layout. initView must
 * run before registerListener or any method that touches the scroll view.
 */
package com.garrora.publish.business.market.goods.block;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.OSUtils;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.GoodsDetailActivity;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.bean.SkuBean;
import com.garrora.publish.business.market.goods.constant.GoodsDetailConst;
import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.business.market.recommend.GoodsRecommendBean;
import com.garrora.publish.common.bean.BookBean;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.BookNestScrollView;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;

import java.util.List;
import java.util.Objects;

public class GoodsDetailFullBlock extends GoodsDetailsBaseBlock {

    private final String TAG = getClass().getSimpleName();

    private GoodsDetailActivity mActivity;

    private GoodsDetailBean goodsDetailBean;

    //商品详情头部block
    private GoodDetailHeadChildBlock mGoodDetailHeadChildBlock;
    //商品详情中间block
    private GoodsDetailContentChildBlock mGoodsDetailContentChildBlock;
    //商品底部推荐区域
    private GoodsDetailRecommendsChildBlock mGoodsDetailRecommendsChildBlock;


    /**
     * Offset past which the float block status becomes 1. It starts at 0, is recomputed by
     * setPriceVisibleLineHeight after each data update, and is filled by updatePriceVisibleTop
     * only while it is still zero or negative.
     */
    private int mPriceVisibleLineHeight = 0;//价格悬浮狂滑出页面时的位置

    protected BookNestScrollView mNestedScrollView;
    private ViewGroup mGoodsFullListContent;
    private MultipleStatusView mStatusView;

    /**
     * Set while a right-tab item drives a smooth scroll, so that rightTabShowHide leaves the tab
     * bar alone during the animation. It is cleared when scrolling goes idle.
     */
    private boolean isRightTabClick;

    /**
     * Child blocks are created up front with the same bridge so that later calls can delegate to
     * them, but their views are bound only in initView.
     */
    public GoodsDetailFullBlock(IGoodDetailsBridge bridge) {
        super(bridge);
        mGoodDetailHeadChildBlock = new GoodDetailHeadChildBlock(bridge);
        mGoodsDetailContentChildBlock = new GoodsDetailContentChildBlock(bridge);
        mGoodsDetailRecommendsChildBlock = new GoodsDetailRecommendsChildBlock(bridge);
    }

    @Override
    public void initView() {
        // The bridge is cast to the activity, so a bridge that is not a GoodsDetailActivity throws
        // ClassCastException here.
        mActivity = (GoodsDetailActivity) getBridge();
        mNestedScrollView = mActivity.findViewById(R.id.list_goods_fulllist);
        mGoodsFullListContent = mActivity.findViewById(R.id.ll_goods_fulllist);
        mStatusView = mActivity.findViewById(R.id.goodsDetailOfflineMultiStatusView);
        if (null != mGoodDetailHeadChildBlock) mGoodDetailHeadChildBlock.initView();
        if (null != mGoodsDetailContentChildBlock) {
            mGoodsDetailContentChildBlock.initView(mGoodsFullListContent);
            mGoodsDetailContentChildBlock.setParentType(false);//是否是父型
        }
        if (null != mGoodsDetailRecommendsChildBlock) {
            mGoodsDetailRecommendsChildBlock.initView(mGoodsFullListContent);
            // The recommends block has to be initialised first, because its list is handed to the
            // scroll view here.
            mNestedScrollView.setRecyclerView(mGoodsDetailRecommendsChildBlock.getRecycleView());
        }
        // The base step runs last, after the scroll view, container, status view and all children
        // are bound.
        super.initView();
    }

    @Override
    public void registerListener() {
        mNestedScrollView.addScrollChangeListener(new BookNestScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {
                // All four reactions read the same offset t, each computing its own thresholds on
                // every scroll event.
                checkShowFloatBlock(t);
                checkPlayHeadPicVideo(t);
                matchPositionToTabIndex(t);
                rightTabShowHide(t);
            }

            @Override
            public void onScrollState(BookNestScrollView.ScrollState scrollState) {
                // On idle, if the head media is still in view, the list's current player is
                // paused. Otherwise the list gets its idle handling and a load-more request.
                // Clearing the flag here ends the suppression started by
                // scrollFullListToPositionGoodsItem.
                if (scrollState == BookNestScrollView.ScrollState.IDLE) {
                    if (null != mGoodsDetailRecommendsChildBlock) {
                        if (isShowHeadPicVideo(mNestedScrollView.getScrollY())) {
                            mGoodsDetailRecommendsChildBlock.pauseCurrentVideoPlayer();
                        } else {
                            mGoodsDetailRecommendsChildBlock.scrollIdleState();
                            mGoodsDetailRecommendsChildBlock.loadMore();
                        }
                    }
                    isRightTabClick = false;
                    mGoodDetailHeadChildBlock.viewShow();
                    mGoodsDetailContentChildBlock.viewShow();
                }
            }
        });
    }

    /**
     * 右侧tab显示隐藏
     *
     * @param t 纵向滚动距离
     */
    private void rightTabShowHide(int t) {
        // Past the threshold the tab bar is hidden. At or before it the bar is shown together with
        // the thumbnail. Nothing changes while a right-tab scroll is running.
        if (!isRightTabClick) {
            if (t > getRightTabHeight()) {
                setGoodsTabLayoutVisible(false);
            } else {
                setGoodsTabLayoutVisible(true, true);
            }
        }
    }

    /**
     * 右侧tab显示隐藏的临界高度
     */
    private int getRightTabHeight() {
        if (null != mGoodDetailHeadChildBlock) {
            // Example: with a head height of 2000px, 221dp equal to 663px at density 3 and a 300px
            // tab bar, the threshold is 1037, so the bar hides once t exceeds 1037. With no head
            // block the threshold is 0.
            return getGoodsDetailTop() - ScreenUtil.dip2px(221) - mGoodDetailHeadChildBlock.goodRightTabBarHeight();
        }
        return 0;
    }

    @Override
    public void onUpdateUI(BookBean bean) {
        try {
            if (mActivity != null) {
                // A null bean or an offline detail bean puts the recommends list into its retry
                // state. While the activity is set, the recommend data is requested again for
                // every bean, before the bean itself is handled.
                if (bean == null) {
                    mGoodsDetailRecommendsChildBlock.setRetry();
                } else if (bean instanceof GoodsDetailBean) {
                    if (!((GoodsDetailBean) bean).isOnline()) {
                        if (null != mGoodsDetailRecommendsChildBlock) mGoodsDetailRecommendsChildBlock.setRetry();
                    }
                }
                //重新加载推荐数据
                mActivity.getPresenter().getRecommend();
            }
            // A null bean stops here, after the recommend reload above.
            if (null == bean) return;
            BookLogger.d(TAG, bean.toString());
            // Posted work runs after this method returns, so the price line is measured after the
            // children below have applied the new data.
            postUpdateUILine();
            if (bean instanceof GoodsDetailBean) {
                goodsDetailBean = (GoodsDetailBean) bean;
                if (null != mGoodDetailHeadChildBlock) mGoodDetailHeadChildBlock.onUpdateUI(goodsDetailBean);
                if (null != mGoodsDetailContentChildBlock)
                    mGoodsDetailContentChildBlock.onUpdateUI(goodsDetailBean);
                // The background changes only for sale status 3 or 4, chosen by the selected book
                // team's control switch. Other statuses keep the current background.
                if (goodsDetailBean.spuInfo.saleStatus == 3
                        || goodsDetailBean.spuInfo.saleStatus == 4
                ) {
                    if (goodsDetailBean.selectedBookTeam != null && goodsDetailBean.selectedBookTeam.getControlSwitch()) {
                        mNestedScrollView.setBackgroundResource(R.color.common_color_2E3641);
                    } else {
                        mNestedScrollView.setBackgroundResource(R.color.common_color_f6f7f7);
                    }
                }
            } else if (bean instanceof GoodsRecommendBean) {
                mGoodsDetailRecommendsChildBlock.onUpdateUI((GoodsRecommendBean) bean);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure partway through leaves the child
            // updates that already ran in place.
            e.printStackTrace();
        }
    }

    /**
     * The content block recomputes its detail height for the new SKU. This moves the 详情 and
     * recommend thresholds that are derived from that height.
     */
    public void selectSkuRefresh(SkuBean defaultSku) {
        //需要更新并重新计算详情的高度sku
        if (null != mGoodsDetailContentChildBlock) {
            mGoodsDetailContentChildBlock.selectSkuRefresh(defaultSku);
        }
    }

    public void setVisibilityTopTab(boolean visibility) {
        if (null != mGoodDetailHeadChildBlock) mGoodDetailHeadChildBlock.setVisibilityTopTab(visibility);
    }

    /**
     * Runs on the scroll view's queue so that heights are read after layout. The float block check
     * is then repeated with the current offset, so the status matches the new line without waiting
     * for a scroll.
     */
    public void postUpdateUILine() {
        mNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                setPriceVisibleLineHeight();
                if (mNestedScrollView != null) {
                    checkShowFloatBlock(mNestedScrollView.getScrollY());
                }
            }
        });
    }

    /**
     * Fills the line only once, and only for a live activity. Unlike setPriceVisibleLineHeight, it
     * uses the bridge's collapsed float height and never adds a navigation bar. Example: head
     * 2000, screen 2400, collapsed 200, bottom bar 150 gives -50, which is still <= 0, so the next
     * call computes it again.
     */
    public void updatePriceVisibleTop() {
        if (getBridge() != null && !ActivityUtils.isDead(((Activity) getBridge())) && mPriceVisibleLineHeight <= 0) {
            mPriceVisibleLineHeight = getGoodsDetailTop() - ScreenUtil.getRealHeight(((Activity) getBridge()))
                    + getBridge().getFloatViewCollapsedHeight()
                    + getBridge().getBottomBarHeight();
        }
    }

    /**
     * Jumps to the top, pauses the list video and restores the tab bar, then rechecks the head
     * media with whatever offset the scroll view reports at that moment.
     */
    public void resetDefaultUIStatus() {
        if (mNestedScrollView != null) {
            mNestedScrollView.fullScroll(View.FOCUS_UP);
        }
        if (mGoodsDetailRecommendsChildBlock != null) {
            mGoodsDetailRecommendsChildBlock.pauseCurrentVideoPlayer();
        }
        if (mGoodDetailHeadChildBlock != null) {
            mGoodDetailHeadChildBlock.showGoodsTabBar();
            checkPlayHeadPicVideo();
        }
    }

    public void resetCollapsedFloatViewStatus() {
        setGoodsTabLayoutVisible(true);
        checkPlayHeadPicVideo();
    }

    /**
     * Falls back to offset 0, treating the page as scrolled to the top, when the scroll view is
     * not bound.
     */
    public void checkPlayHeadPicVideo() {
        if (mNestedScrollView != null) {
            int scrollY = mNestedScrollView.getScrollY();
            mGoodDetailHeadChildBlock.checkPlayHeadPicVideo(scrollY);
        } else {
            mGoodDetailHeadChildBlock.checkPlayHeadPicVideo(0);
        }
    }

    /**
     * Visible with a thumbnail shows the thumbnail, visible without one shows only the tab bar,
     * and not visible hides the bar. The one-argument overload always passes false for the
     * thumbnail.
     */
    public void setGoodsTabLayoutVisible(boolean visible, boolean showThumbnail) {
        if (mGoodDetailHeadChildBlock == null) return;
        if (visible) {
            if (showThumbnail) {
                mGoodDetailHeadChildBlock.showThumbnail();
            } else {
                mGoodDetailHeadChildBlock.showOnlyGoodsTabBar();
            }
        } else {
            mGoodDetailHeadChildBlock.hideGoodsTabBar();
        }
    }

    public void setGoodsTabLayoutVisible(boolean visible) {
        setGoodsTabLayoutVisible(visible, false);
    }

    /**
     * Puts the page into the no-goods state. It scrolls to the top and shows the status view with
     * the spu's sale status text when that text is non-empty, otherwise with the common no-data
     * string. It then hides the tab bar and clears the head and content blocks by passing null.
     */
    public void hideAll() {
        if (mNestedScrollView != null)
            mNestedScrollView.fullScroll(View.FOCUS_UP);
        if (mStatusView != null && mActivity != null) {
            mStatusView.setVisibility(View.VISIBLE);
            String errorText = mActivity.getResources().getString(com.garrora.publish.common.R.string.common_shop_nodata_text);
            if (goodsDetailBean != null && goodsDetailBean.spuInfo != null
                    && !ObjectUtils.isEmpty(goodsDetailBean.spuInfo.saleStatusText))
                errorText = goodsDetailBean.spuInfo.saleStatusText;
            mStatusView.showNoShopError(errorText);
        }
        if (mGoodDetailHeadChildBlock != null)
            mGoodDetailHeadChildBlock.hideGoodsTabBar();
        if (null != mGoodDetailHeadChildBlock) mGoodDetailHeadChildBlock.onUpdateUI(null);

        if (null != mGoodsDetailContentChildBlock) mGoodsDetailContentChildBlock.onUpdateUI(null);
    }

    /**
     * Jumps without animation, unlike the smooth scroll used for right-tab items.
     */
    public void scrollFullListToPositionBlock(String currentTab) {
        if (mNestedScrollView != null) {
            int positionToTop = matchTabToPosition(currentTab);
            mNestedScrollView.scrollTo(0, positionToTop);
        }
    }

    /**
     * Empty, 商品, 评价 and any unknown tab all map to offset 0. Only 详情 and the recommend constant,
     * 精选 or 推荐 map to section tops.
     */
    private int matchTabToPosition(String tab) {
        if (TextUtils.isEmpty(tab)) {
            return 0;
        }
        if ("商品".equals(tab)) {
            //topBlock top
            return 0;
        }

        if ("详情".equals(tab)) {
            //goodsDetailBlock top
            return getGoodsDetailVisibleTop();
        }
        if (GoodsDetailConst.GOODS_DETAIL_TAB_ITEM.GOODS_DETAIL_ITEM_RECOMMEND.equals(tab)
                || tab.equals("精选") || tab.equals("推荐")) {
            //recommendBlock top
            return getRecommendsVisibleTop();
        }
        if ("评价".equals(tab)) {
            return 0;
        }
        return 0;
    }

    /**
     * Checks from the bottom section upward, so the recommends top wins over the detail top. It
     * does nothing while the block status is 4. In the first section the title is dark only once
     * the position reaches the price top. Example: with a detail top of 1800 and a recommend top
     * of 4000, position 2500 selects 详情.
     */
    private void matchPositionToTabIndex(int position) {
        if (getBridge() == null) return;
        if (getBridge().getCurrentBlockStatus() == GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_NO_DATA) return;
        if (position >= getRecommendsVisibleTop()) {
            updateCurrentTabIfNeed(GoodsDetailConst.GOODS_DETAIL_TAB_ITEM.GOODS_DETAIL_ITEM_RECOMMEND);
        } else if (position >= getGoodsDetailVisibleTop()) {
            updateCurrentTabIfNeed("详情");
        } else {
            updateCurrentTabIfNeed("商品", position >= getPriceVisibleTop());
        }
    }

    private void updateCurrentTabIfNeed(String tabIndex) {
        updateCurrentTabIfNeed(tabIndex, true);
    }

    /**
     * 商品 only changes the title style. Every other tab is switched first and then styled. The top
     * tab is shown exactly when the title style is not dark.
     */
    private void updateCurrentTabIfNeed(String tabIndex, boolean darkStatusBar) {
        if (getBridge() == null) return;
        if (Objects.equals(tabIndex, "商品")) {
            getBridge().switchTitleStyle(darkStatusBar);
        } else {
            getBridge().switchTabByScroll(tabIndex).switchTitleStyle(darkStatusBar);
        }
        setVisibilityTopTab(!darkStatusBar);
    }

    /**
     * 展现悬浮窗口
     *
     * @param scrollY 纵向滚动距离
     */
    private void checkShowFloatBlock(int scrollY) {
        if (getBridge() == null) return;
        if (getBridge().getCurrentBlockStatus() != GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_ONLY_EXPAND_FULL
                && scrollY > getPriceLineVisibleTop()) {
            getBridge().updateCurrentBlockStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_ONLY_EXPAND_FULL);
        } else if (getBridge().getCurrentBlockStatus() == GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_ONLY_EXPAND_FULL
                && scrollY <= getPriceLineVisibleTop()) {
            getBridge().updateCurrentBlockStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_COLLAPSED_FLOAT);
        }
    }

    private void checkPlayHeadPicVideo(int scrollY) {
        if (null == mGoodDetailHeadChildBlock) return;
        mGoodDetailHeadChildBlock.checkPlayHeadPicVideo(scrollY);
    }

    public boolean isShowHeadPicVideo(int scrollY) {
        return mGoodDetailHeadChildBlock.isShowHeadPicVideo(scrollY);
    }

    /**
     * 刷新悬浮窗的高度
     */
    private void setPriceVisibleLineHeight() {
        // The collapsed height is the dimen minus 8dp. The result is head height minus real screen
        // height plus collapsed height plus bottom bar, so it is the offset at which the head's
        // bottom edge reaches the top of those bars. On MIUI the navigation bar height is added as
        // well.
        int collapsedHeight = (int) ((Activity) getBridge()).getResources().getDimension(R.dimen.goods_details_float_collapsed_height) - ScreenUtil.dip2px(8);
        if (OSUtils.isMIUI()) {
            mPriceVisibleLineHeight = getGoodsDetailTop() - ScreenUtil.getRealHeight(((Activity) getBridge()))
                    + collapsedHeight
                    + getBridge().getBottomBarHeight()
                    + ScreenUtil.getNavigationBarHeight((Activity) getBridge());
        } else {
            mPriceVisibleLineHeight = getGoodsDetailTop() - ScreenUtil.getRealHeight(((Activity) getBridge()))
                    + collapsedHeight
                    + getBridge().getBottomBarHeight();
        }

    }

    //悬浮窗展开的全屏幕的高度
    private int getPriceLineVisibleTop() {
        return mPriceVisibleLineHeight;
    }

    /**
     * 价格的顶部可视区域
     */
    private int getPriceVisibleTop() {
        // Head height minus the title bar, that is, the offset at which the end of the head passes
        // under the title bar.
        return getGoodsDetailTop() - (getBridge() != null ? getBridge().getTitleBarHeight() : 0);
    }

    /**
     * 商品详情的可视顶部高度
     */
    private int getGoodsDetailVisibleTop() {
        //商品要减去价格的区域
        int priceTop = mGoodsDetailContentChildBlock != null ? mGoodsDetailContentChildBlock.getPriceHeight() : 0;
        int detailTop = getGoodsDetailTop();
        // Adding the price height makes the 详情 section start after the price area. Example: 1500 +
        // 300 - 150 title bar gives 1650.
        return detailTop + priceTop - (getBridge() != null ? getBridge().getTitleBarHeight() : 0);
    }

    /**
     * 商品详情顶部的高度
     */
    private int getGoodsDetailTop() {
        return null != mGoodDetailHeadChildBlock ? mGoodDetailHeadChildBlock.getHeadBlockHeight() : 0;
    }

    private int getRecommendsVisibleTop() {
        return getRecommendsViewTop() - (getBridge() != null ? getBridge().getTitleBarHeight() : 0);
    }

    private int getRecommendsViewTop() {
        //recommended block 可视化区域顶部=goods details block + top block
        int goodsDetailHeight = mGoodsDetailContentChildBlock != null ? mGoodsDetailContentChildBlock.getGoodsDetailHeight() : 0;
        int goodsDetail = getGoodsDetailTop();
        // The recommends section starts after the head plus the content block's detail height, so
        // it shifts whenever selectSkuRefresh changes that height.
        return goodsDetail + goodsDetailHeight;
    }

    /**
     * The flag is set before scrolling and cleared only at idle. Index 0 goes to the very top.
     * Other indices go to the head child's view height for that index minus the title bar.
     */
    public void scrollFullListToPositionGoodsItem(int index) {
        isRightTabClick = true;
        if (null != mNestedScrollView && null != mGoodDetailHeadChildBlock) {
            if (index == 0) {
                mNestedScrollView.smoothScrollTo(0, 0);
            } else {
                mNestedScrollView.smoothScrollTo(0, mGoodDetailHeadChildBlock.getViewHeight(index) - (getBridge() != null ? getBridge().getTitleBarHeight() : 0));
            }
        }
    }

    public void pauseHeaderVideoPlayer() {
        if (mGoodDetailHeadChildBlock != null) mGoodDetailHeadChildBlock.pauseHeaderVideoPlayer();
    }

    /**
     * Releases the head and recommends children. Other fields are left as they are.
     */
    @Override
    public void OnDestroy() {
        if (mGoodDetailHeadChildBlock != null) {
            mGoodDetailHeadChildBlock.OnDestroy();
        }
        if (mGoodsDetailRecommendsChildBlock != null) {
            mGoodsDetailRecommendsChildBlock.OnDestroy();
        }
    }

    public void updateRecommendData(List<GoodsRecommendBean> goodsRecommendBeanList) {
        if (mGoodsDetailRecommendsChildBlock != null) {
            mGoodsDetailRecommendsChildBlock.updateRecommendData(goodsRecommendBeanList);
        }
    }

    /**
     * Only the content block reacts to the float block's full-expand state.
     */
    @Override
    public void floatFullExpand(boolean isFloatFullExpand) {
        if (mGoodsDetailContentChildBlock != null) {
            mGoodsDetailContentChildBlock.floatFullExpand(isFloatFullExpand);
        }
    }

    /**
     * Back presses are forwarded to the head block only.
     */
    public void onBackPressed() {
        if (mGoodDetailHeadChildBlock != null) {
            mGoodDetailHeadChildBlock.onBackPressed();
        }
    }
}
