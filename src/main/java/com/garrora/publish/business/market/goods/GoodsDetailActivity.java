/*
 * Runs a product detail screen: it reads a goods id from the launching intent, asks the presenter
 * for the record, and hands each result to four UI blocks (title, full list, float sheet, bottom
 * bar) that call back through the bridge interface. A single status code in mStatus (0 default, 1
 * full, 2 expanded, 3 collapsed, 4 no data) selects which block methods run. Once it is 4,
 * switchStatus ignores every later request. Tab changes from title clicks and from list scrolling
 * both feed that same status switch. Coupon requests use the spuUnionId and spuId taken from the
 * last valid goods load, and a return from another screen can reload the page and replay a pending
 * coupon action.
 */
package com.garrora.publish.business.market.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.bean.GoodsActivityData;
import com.garrora.publish.business.market.goods.bean.GoodsCouponPromotion;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.bean.GoodsPreferentialDetailBean;
import com.garrora.publish.business.market.goods.bean.SkuBean;
import com.garrora.publish.business.market.goods.block.GoodsDetailBottomBlock;
import com.garrora.publish.business.market.goods.block.GoodsDetailFloatBlock;
import com.garrora.publish.business.market.goods.block.GoodsDetailFullBlock;
import com.garrora.publish.business.market.goods.block.GoodsDetailTitleBlock;
import com.garrora.publish.business.market.goods.constant.GoodsDetailConst;
import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.business.market.goods.view.GoodsActivityDetailDialog;
import com.garrora.publish.business.market.goods.view.GoodsCouponDetailDialog;
import com.garrora.publish.business.market.recommend.GoodsRecommendBean;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.event.UserLoginEvent;
import com.garrora.publish.common.player.helper.PlayerHelper;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 商品详情主页 //　整合数据
 */
@Route(path = "/selectBook/GoodsDetailActivity")
public class GoodsDetailActivity extends BaseActivity implements IGoodDetailsBridge, OnViewClickListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Filled from the intent extra in onPrepareIntent; globalLoadData sends no request while it is
     * empty.
     */
    private String sGoodId;

    private PlayerHelper playerHelper;
    /**
     * Created lazily by getPresenter, so every caller gets the same instance.
     */
    private GoodsDetailActivityPresenter goodsDetailPresenter;

    private GoodsDetailTitleBlock mGoodsDetailTitleBlock;
    private GoodsDetailFullBlock mGoodsDetailFullBlock;
    private GoodsDetailFloatBlock mGoodsDetailFloatBlock;
    private GoodsDetailBottomBlock mGoodsDetailBottomBlock;
    private MultipleStatusView mGoodsDetailGlobalMultiStatusView;
    public ViewGroup titleView;// 一条固定高度的bar
    public ViewGroup mRootView;

    /**
     * Both dialogs are built on first use and then reused, so later calls show the instance built
     * from the first call's arguments.
     */
    private GoodsActivityDetailDialog goodsActivityDetailDialog;
    private GoodsCouponDetailDialog goodsCouponDetailDialog;
    /**
     * Stored by onRequestCouponData and later passed to the coupon dialog and to its tracking
     * calls.
     */
    private String activityId, activityName;

    /**
     * Written only by floatFullExpand before that value is forwarded to the full and float blocks.
     */
    public boolean isFloatFullExpand;// 是否展开

    @Override
    public GoodsDetailActivityPresenter getPresenter() {
        if (goodsDetailPresenter == null) {
            goodsDetailPresenter = new GoodsDetailActivityPresenter(this);
        }
        return goodsDetailPresenter;
    }

    private String mCurrentTab;// 当前选中tab

    /**
     * Status code read by switchStatus; values are listed on getCurrentBlockStatus.
     */
    private int mStatus;

    /**
     * True while a full page load is pending; updateGoodsData handles a response only while this
     * is set and clears it, so any further response is dropped until globalLoadData sets it again.
     */
    private boolean isGlobal = true;// 全局多状态开关

    /**
     * Request code kept from onActivityResult until the reloaded data arrives; 1002 makes
     * updateDataFollowUpAction fetch coupon details again, and the value is then reset to 0.
     */
    private int curClickStatus;// 当前点赞。收藏。领券

    private TextView ivscroll;// 测试多级嵌套层级用

    @Override
    protected int getLayout() {
        return R.layout.activity_market_goods_details;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a light status bar, so status bar icons are drawn dark.
        StatusBarCompat.setLightStatusBar(this, true);
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // Without an intent there is no goods id, so the screen closes at once.
        if (intent == null) {
            BookLogger.e(TAG, "没有intent对象");
            finishActivity();
            return;
        }
        sGoodId = intent.getStringExtra("MARKET_GOODS_SPU_ID");
        // An empty id also closes the screen; the method ends here, so no return is needed.
        if (TextUtils.isEmpty(sGoodId)) {
            BookLogger.e(TAG, "没有数据对象");
            finishActivity();
        }
    }

    public void finishActivity() {
        // Skips finish when the activity is already finishing or destroyed.
        if (ActivityUtils.isDead(this)) {
            return;
        }
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserLoginEvent event) {
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Order matters: the player helper first, then the blocks, then the first load, so every
        // block exists before any data is delivered.
        playerHelper = new PlayerHelper();
        init();
        globalLoadData();
    }

    private void init() {

        mRootView = findViewById(R.id.fl_goods_rootview); // 与根布局不同
        // Turns off splitting of multi-touch events, so a gesture's later pointers go to the child
        // that got the first one instead of reaching two blocks at once.
        mRootView.setMotionEventSplittingEnabled(false);
        mGoodsDetailGlobalMultiStatusView = findViewById(R.id.goodsDetailGlobalMultiStatusView);
        mGoodsDetailGlobalMultiStatusView.setOnViewClickListener(this);

        // Each block is built with this activity as its bridge and must run initView before any
        // onUpdateUI call reaches it.
        mGoodsDetailTitleBlock = new GoodsDetailTitleBlock(this);
        mGoodsDetailTitleBlock.initView();

        mGoodsDetailFloatBlock = new GoodsDetailFloatBlock(this);
        mGoodsDetailFloatBlock.initView();

        mGoodsDetailFullBlock = new GoodsDetailFullBlock(this);
        mGoodsDetailFullBlock.initView();

        mGoodsDetailBottomBlock = new GoodsDetailBottomBlock(this);
        mGoodsDetailBottomBlock.initView();

        ivscroll = findViewById(R.id.ivscroll);
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }

    public boolean isGlobal() {
        return isGlobal;
    }

    @Override
    public TextView getTestView() {
        return ivscroll;
    }

    @Override
    public void OnRetryClick() {
        globalLoadData();
    }

    private void globalLoadData() {
        // Needs a non-empty id; the flag is raised and the loading view shown before the request,
        // so the response passes the isGlobal check in updateGoodsData.
        if (getPresenter() != null && !TextUtils.isEmpty(sGoodId)) {
            setGlobal(true);
            mGoodsDetailGlobalMultiStatusView.showShopLoading();// 加载中
            getPresenter().getGoods(sGoodId);
        }
    }

    /**
     * 封装了图片列表、标题、简介、价格、库存区域、浮动box、评价、详情详细
     */
    @Override
    public void updateGoodsData(GoodsDetailBean beanInfo) {
        if (isGlobal()) {
            setGlobal(false);
            // The status view is hidden even for a failed response; a failure is then shown
            // through status 4.
            mGoodsDetailGlobalMultiStatusView.setVisibility(View.GONE);// 获取数据后直接隐藏
            // 刷新各数据
            mGoodsDetailTitleBlock.onUpdateUI(beanInfo);
            mGoodsDetailFullBlock.onUpdateUI(beanInfo);
            mGoodsDetailFloatBlock.onUpdateUI(beanInfo);
            mGoodsDetailBottomBlock.onUpdateUI(beanInfo);

            // 判定是否失效
            if (beanInfo == null ||
                    beanInfo.getCode() != 0 ||
                    (beanInfo.spuInfo != null
                            && (beanInfo.spuInfo.saleStatus == 1
                            || beanInfo.spuInfo.saleStatus == 2
                            || beanInfo.spuInfo.saleStatus == 5)
                    )) {
                switchStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_NO_DATA);
            }

            // Only a valid page records the coupon ids and replays any pending action from a
            // returned screen.
            if (mStatus != GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_NO_DATA) {
                integratedRequestData(beanInfo);// 整合后续请求请求优惠券数据
                updateDataFollowUpAction(beanInfo);// 刷新之前的特殊状态
            }
        }
    }

    // 相似推荐
    @Override
    public void updateRecommendData(List<GoodsRecommendBean> list, boolean isLoadMore) {
        // The same list goes to both the full and the float block; isLoadMore is not used here.
        mGoodsDetailFullBlock.updateRecommendData(list);
        mGoodsDetailFloatBlock.updateRecommendData(list);
    }

    @Override
    public void loadMoreRecommendData() {

    }

    @Override
    public void updateCarCount(int count) {
        if (mGoodsDetailBottomBlock != null) mGoodsDetailBottomBlock.updateCarCount(count);
    }

    /**
     * title视图状态切换
     *
     * @param status
     */
    private void switchStatus(int status) {
        // Status 4 cannot be left. Statuses 4 and 0 are always applied again, while 1, 2 and 3 are
        // skipped when already current. For example, current 3 and request 3 returns here, but
        // current 3 and request 0 resets the default style.
        if (getCurrentBlockStatus() == GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_NO_DATA) {
            return;
        }
        if (status == GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_NO_DATA) {
            setStatus(status);
            switchNoDataStatus();
            return;
        }
        if (status == GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_DEFAULT) {
            setStatus(status);
            switchDefaultStatus();
            return;
        }

        if (getCurrentBlockStatus() == status) {
            return;
        }
        // The status is stored before the switch, so a value outside 1 to 3 is recorded without
        // any UI change.
        setStatus(status);
        switch (status) {
            case GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_ONLY_EXPAND_FULL:
                switchHideFloatViewStatus();
                break;
            case GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_COLLAPSED_FLOAT:
                switchCollapsedFloatViewStatus();
                break;
            case GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_EXPAND_FLOAT:
                switchExpandFloatViewStatus();
                break;
        }
    }

    @Override
    public String getCurrentTab() {
        return mCurrentTab;
    }

    /** 标题栏实时状态
     *
     * @return 0 default  1全屏  2 展开态 3 CollapsedT态 4 无数据  适应滚动联动标题栏操作
     */
    @Override
    public int getCurrentBlockStatus() {
        // Blocks read this during scrolling to decide how the title bar reacts.
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * 更新当前状态
     *
     * @param status
     */
    @Override
    public void updateCurrentBlockStatus(int status) {
        // Entry point for blocks; it goes through the same rules as internal changes, including
        // the lock on status 4.
        switchStatus(status);
    }


    public boolean isExpandFloatBlock() {
        return mGoodsDetailFloatBlock.isExpandFloatBlock();
    }

    private void switchDefaultStatus() {
        // Default look: normal title style, full list reset, to-top button hidden, and float sheet
        // collapsed.
        if (mGoodsDetailTitleBlock != null) {
            mGoodsDetailTitleBlock.onSwitchStatusStyle(false);
        }
        if (mGoodsDetailFullBlock != null) {
            mGoodsDetailFullBlock.resetDefaultUIStatus();
        }
        if (mGoodsDetailFloatBlock != null) {
            mGoodsDetailBottomBlock.setToTopVisible(View.GONE);
            mGoodsDetailFloatBlock.onSwitchCollapsedStatus();
        }
    }

    /**
     * 无数据情况
     */
    private void switchNoDataStatus() {
        // Hides the float, full and bottom blocks, and keeps only the title with a black back
        // button.
        if (mGoodsDetailTitleBlock != null) {
            mGoodsDetailTitleBlock.onSwitchStatusStyle(false);
            mGoodsDetailTitleBlock.setBackBlack();
        }
        if (mGoodsDetailFloatBlock != null) {
            mGoodsDetailFloatBlock.onSwitchHideStatus();
        }
        if (mGoodsDetailFullBlock != null) {
            mGoodsDetailFullBlock.hideAll();
        }
        if (mGoodsDetailBottomBlock != null) {
            mGoodsDetailBottomBlock.hideBottom();
        }
    }

    //隐藏底部box
    private void switchHideFloatViewStatus() {
        // Only the float sheet is hidden; the title and full list keep their current state.
        if (mGoodsDetailFloatBlock != null) {
            mGoodsDetailFloatBlock.onSwitchHideStatus();
        }

    }

    /**
     * 折叠态  商品状态
     */
    private void switchCollapsedFloatViewStatus() {
        // Collapsed look: normal title style, full list reset for a collapsed sheet, and float
        // sheet collapsed.
        if (mGoodsDetailTitleBlock != null) {
            mGoodsDetailTitleBlock.onSwitchStatusStyle(false);
        }
        if (mGoodsDetailFullBlock != null) {
            mGoodsDetailFullBlock.resetCollapsedFloatViewStatus();
        }
        if (mGoodsDetailFloatBlock != null) {
            mGoodsDetailFloatBlock.onSwitchCollapsedStatus();
        }

    }

    /***
     * 展开态 详情页状态
     * 场景
     * 1 加载完成；初始状态默认为商品-浮动-收缩态
     * 2 切换另外2个tab后，再次展示商品tab，需要容错
     * 点击浮动列表栏切换到展开态
     */
    private void switchExpandFloatViewStatus() {
        // 浮动展开时候，标题栏白色
        if (mGoodsDetailTitleBlock != null) {
            // Expanded float: the title switches to the other style, the full list's tab bar is
            // hidden, and its header video is paused.
            mGoodsDetailTitleBlock.onSwitchStatusStyle(true);
        }

        if (mGoodsDetailFullBlock != null) {
            mGoodsDetailFullBlock.setGoodsTabLayoutVisible(false);
            mGoodsDetailFullBlock.pauseHeaderVideoPlayer();
        }
    }

    /**
     * 滚动全屏列表指定商品栏
     *
     * @param position
     */
    private void scrollFullListToPositionGoodsItem(int position) {
        if (mGoodsDetailFullBlock != null) {
            // Scrolls the full list to the goods item at the given index.
            mGoodsDetailFullBlock.scrollFullListToPositionGoodsItem(position);
        }
    }

    /**
     * 滚动全屏列表位置
     *
     * @param currType
     */
    private void scrollFullListToPositionBlock(String currType) {
        if (mGoodsDetailFullBlock != null) {
            // Scrolls the full list to the section for the given tab type.
            mGoodsDetailFullBlock.scrollFullListToPositionBlock(currType);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs first, then the full block gets its call.
        super.onBackPressed();
        if (mGoodsDetailFullBlock != null) {
            mGoodsDetailFullBlock.onBackPressed();
        }
    }

    /**
     * 滚动浮动列表位置
     * <p>
     * 若处于展开态，切换块需做相应反馈
     *
     * @param currType
     */
    private void scrollFloatListToPositionBlock(String currType) {
        if (mGoodsDetailFloatBlock != null) {
            // Scrolls the float list to the section for the given tab type.
            mGoodsDetailFloatBlock.scrollFloatListToPositionBlock(currType);
        }
    }

    /**
     * 记录当前tab
     *
     * @param tab
     */
    private void setCurrentTab(String tab) {
        BookLogger.i(TAG, "setCurrentTab:" + tab);
        // Records the tab before any branching, so getCurrentTab already returns the new value
        // inside switchStatus.
        mCurrentTab = tab;
    }

    /** 点击标题栏tab切换
     * @param currType
     */
    @Override
    public void onTitleBarSelected(String currType) {
        // Title clicks: the goods tab restores the default status; other tabs scroll the float
        // list when it is expanded, or else switch to full status and scroll the full list.
        setCurrentTab(currType);
        // 切换到商品样式
        if ("商品".equals(currType)) {// 商品
            switchStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_DEFAULT);
            return;
        }
        // tab 已确定 ，选中状态已切换，执行滚动时展开与折叠展示并列
        if (isExpandFloatBlock()) {
            scrollFloatListToPositionBlock(currType); // 展开状态，
            return;
        }

        // 未展开，切换处于全屏态
        switchStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_ONLY_EXPAND_FULL);
        scrollFullListToPositionBlock(currType);
    }


    @Override
    public int getTitleBarHeight() {
        // Returns 0 before init has built the title block.
        if (mGoodsDetailTitleBlock == null) {
            return 0;
        }
        return mGoodsDetailTitleBlock.getTitleBarHeight();
    }

    @Override
    public void onHeadPicTabBarSelected(int index) {
        // A tap on the header picture tab bar scrolls the full list to that goods item.
        scrollFullListToPositionGoodsItem(index);
    }

    /**
     * 回到顶部
     */
    @Override
    public void toTop() {
        // Status 0 resets the full list and collapses the float sheet, which brings the page back
        // to its top state.
        switchStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_DEFAULT);
    }

    /**
     * 重置sku返回默认选中
     *
     * @param defaultSku
     */
    public void selectSkuRefresh(SkuBean defaultSku) {
        // Both lists get the same default SKU, so their selections stay in step.
        if (mGoodsDetailFloatBlock != null)
            mGoodsDetailFloatBlock.selectSkuRefresh(defaultSku);
        if (mGoodsDetailFullBlock != null)
            mGoodsDetailFullBlock.selectSkuRefresh(defaultSku);
    }

    @Override
    public int getBottomBarHeight() {
        // Returns 0 before init has built the bottom block.
        if (mGoodsDetailBottomBlock == null) {
            return 0;
        }
        return mGoodsDetailBottomBlock.getBottomBarHeight();
    }

    /**
     * 回到折叠态的高度
     *
     * @return
     */
    @Override
    public int getFloatViewCollapsedHeight() {
        // Returns 0 before init has built the float block.
        if (mGoodsDetailFloatBlock == null) {
            return 0;
        }
        return mGoodsDetailFloatBlock.getFloatViewCollapsedHeight();
    }

    /**
     * 切换tab   different to onTitleBarSelected
     */
    @Override
    public IGoodDetailsBridge switchTabByScroll(String currType) {
        // Scroll-driven tab change: only a non-empty tab that differs from the current one counts.
        // Here the goods tab gives collapsed status 3, not default 0, so the list is not reset
        // during a scroll. Returns this so calls can be chained.
        if (!TextUtils.isEmpty(currType) && !currType.equals(getCurrentTab())) {
            setCurrentTab(currType);
            // 标题选中样式
            if (mGoodsDetailTitleBlock != null) {
                mGoodsDetailTitleBlock.switchTitleTab(currType);// 处理切换样式，切换部分联动回退样式
            }
            // 更改向顶部按钮显示
            if (mGoodsDetailBottomBlock != null) {
                // The to-top button is updated before the expanded check, so it changes even while
                // the float sheet is open.
                mGoodsDetailBottomBlock.setToTopVisible(canShowTopBtn() ? View.VISIBLE : View.GONE);
            }
            // With the float sheet expanded, only the tab and button change; the status stays as
            // it is.
            if (isExpandFloatBlock()) {// 浮动、展开态
                return this;
            }
            // 切换到商品样式
            if ("商品".equals(currType)) {// 商品
                switchStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_COLLAPSED_FLOAT);
                return this;
            }
            // 切换处于全屏态
            switchStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_ONLY_EXPAND_FULL);

        }
        return this;
    }

    /** 滚动时判定向顶部按钮显示
     * @return
     */
    private boolean canShowTopBtn() {
        // The to-top button shows only on the detail tab or the recommend tab.
        return "详情".equals(getCurrentTab())
                || GoodsDetailConst.GOODS_DETAIL_TAB_ITEM.GOODS_DETAIL_ITEM_RECOMMEND.equals(getCurrentTab());// 首部不允许显示
    }

    /**
     * 切换title状态
     *
     * @param isDarkStatus
     */
    @Override
    public IGoodDetailsBridge switchTitleStyle(boolean isDarkStatus) {
        // Sets only the title style; mStatus is not changed.
        if (mGoodsDetailTitleBlock != null) {
            mGoodsDetailTitleBlock.onSwitchStatusStyle(isDarkStatus);
        }
        return this;
    }

    public void floatFullExpand(boolean isExpandKey) {
        // The flag is stored before forwarding, so blocks that read it during their calls see the
        // new value.
        this.isFloatFullExpand = isExpandKey;
        if (mGoodsDetailFullBlock != null) {
            mGoodsDetailFullBlock.floatFullExpand(isExpandKey);
        }
        if (mGoodsDetailFloatBlock != null) {
            mGoodsDetailFloatBlock.floatFullExpand(isExpandKey);
        }
    }

    public BottomSheetBehavior getBottomSheetBehavior() {
        if (mGoodsDetailFloatBlock != null) {
            // Returns null before init has built the float block.
            return mGoodsDetailFloatBlock.getBottomSheetBehavior();
        }
        return null;
    }

    public void setVisibilityTopTab(boolean isVisibility) {
        if (mGoodsDetailFullBlock == null) {
            return;
        }
        // Does nothing until the full block exists.
        mGoodsDetailFullBlock.setVisibilityTopTab(isVisibility);
    }

    /**
     * 流程：① 正常展开  ②展开态  商品切换为其他，再次切换到商品模块
     *
     * @param isEnable
     */
    @Override
    public void setFloatRefreshLayout(boolean isEnable) {
        if (mGoodsDetailFloatBlock != null) {
            // Forwards the enable flag to the float block's refresh layout.
            mGoodsDetailFloatBlock.setFloatRefreshLayout(isEnable);
        }
    }

    /*********************  查看优惠券详情  *********************/
    private GoodsDetailBean.SpuInfo spu;
    private String spuUnionId;
    private int spuId;

    @Override
    public void onRequestCouponData(GoodsDetailBean.SpuInfo spu, String goodsActivityId, String goodsActivityName) {
        // Stores the spu and activity for the dialog; the request itself uses spuUnionId and spuId
        // from the last valid goods load.
        this.spu = spu;
        activityId = goodsActivityId;
        activityName = goodsActivityName;
        getPreferentialDetail();
    }

    @Override
    public void showActivityDialog(GoodsDetailBean.SpuInfo spu, GoodsActivityData data) {
        this.spu = spu;
        // Built once; later calls show that same dialog with its first spu and data.
        if (goodsActivityDetailDialog == null) {
            goodsActivityDetailDialog = new GoodsActivityDetailDialog(this, spu, data);
        }
        goodsActivityDetailDialog.show();
    }

    @Override
    public void updateCouponDetail(GoodsPreferentialDetailBean data) {
        // A result that arrives after the screen is gone is dropped.
        if (ActivityUtils.isDead(this)) {
            return;
        }
        // Requires data with base promotions or coupon promotions; otherwise it logs and shows
        // nothing.
        if (data == null || !(ObjectUtils.isNotEmpty(data.getBasePromotions()) || ObjectUtils.isNotEmpty(data.getCouponPromotions()))) {
            BookLogger.e("优惠详情数据获取失败");
            return;
        }

        if (goodsCouponDetailDialog == null) {
            // A claim in the dialog passes the coupon type, id and name on to the presenter.
            goodsCouponDetailDialog = new GoodsCouponDetailDialog(this, spu, activityId, activityName, data, (couponType, couponId, couponName) -> {
                if (getPresenter() != null) {
                    getPresenter().getGoodsCouponResult(couponType, couponId, couponName);
                }
            });
        }

        Display d = getWindowManager().getDefaultDisplay();
        // Sizing and tracking run only when the dialog is not already showing. Layout params are
        // set after show, when the window exists. For a display 2000 px tall, the dialog is 1700
        // px tall, full width and pinned to the bottom.
        if (!goodsCouponDetailDialog.isShowing()) {
            goodsCouponDetailDialog.show();
            //使用下面的代码可以调整dialog的大小
            WindowManager.LayoutParams p = goodsCouponDetailDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.height = (int) (d.getHeight() * 0.85);   //高度设置为屏幕的0.85
            p.width = (int) (d.getWidth());   //宽度设置为屏幕宽度
            goodsCouponDetailDialog.getWindow().setAttributes(p);
            goodsCouponDetailDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Passes false for both outside touch and back key.
            goodsCouponDetailDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);

            //券、优惠前置统计
            MarketTrackUtil.INSTANCE.showFloatCouponDetailActivityTrack(spu.spuUnionId, spu.spuName, activityId, activityName);
            List<GoodsCouponPromotion> couponPromotions = data.getCouponPromotions();
            if (ObjectUtils.isNotEmpty(couponPromotions)) {
                for (int i = 0; i < couponPromotions.size(); i++) {
                    GoodsCouponPromotion couponPromotion = couponPromotions.get(i);
                    if (ObjectUtils.isNotEmpty(couponPromotion) && ObjectUtils.isNotEmpty(couponPromotion.getCoupon()) && ObjectUtils.isNotEmpty(couponPromotion.getUserCouponStatistics())) {
                        MarketTrackUtil.INSTANCE.showFloatCouponDetailDiscountTrack(spu.spuUnionId, spu.spuName, couponPromotion.getCoupon().getPromotionId().toString(), couponPromotion.getCoupon().getName(), couponPromotion.getUserCouponStatistics().getIssuableStatus().toString());
                    }
                }
            }
        }
    }

    /**
     * 刷新优惠券状态
     */
    @Override
    public void refreshCouponData() {
        // Does nothing until a valid goods load has set spuUnionId.
        if (getPresenter() == null || TextUtils.isEmpty(spuUnionId)) {
            return;
        }
        getPresenter().refreshGoodsCoupon(spuUnionId, spuId);
    }

    @Override
    public void refreshCouponDetail(GoodsPreferentialDetailBean data) {
        // Updates the dialog only if it has already been created.
        if (goodsCouponDetailDialog != null) {
            goodsCouponDetailDialog.refreshUI(data);
        }
    }

    /****************************  生命周期  ***************************************/

    @Override
    protected void onResume() {
        // 恢复视频播放
        if (playerHelper != null) {
            // Resumes the player and refreshes the cart count each time the screen comes to the
            // front.
            playerHelper.resumeWithLifecycle();
        }
        // 刷新购物车数量
        getPresenter().getGoodTotal();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // 暂停视频播放
        if (playerHelper != null) {
            playerHelper.pauseWithLifecycle();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Blocks are torn down and the coupon and activity dialogs are dismissed before the base
        // class finishes destruction.
        if (mGoodsDetailFullBlock != null) {
            mGoodsDetailFullBlock.OnDestroy();
        }

        if (mGoodsDetailFloatBlock != null) {
            mGoodsDetailFloatBlock.OnDestroy();
        }

        if (goodsCouponDetailDialog != null) {
            goodsCouponDetailDialog.dismiss();
        }

        if (goodsActivityDetailDialog != null) {
            goodsActivityDetailDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns for every result code except RESULT_CANCELED, and also when the user is still a
        // tourist.
        if (resultCode != RESULT_CANCELED) {
            return;
        }
        if (BookUserManager.getInstance().isTourist()) {// 游客
            return;
        }
        // Stored before the reload, so updateDataFollowUpAction can act on it once the new data
        // arrives.
        curClickStatus = requestCode;
        // 登录页返回后刷新数据
        if (requestCode == GoodsDetailConst.GOODS_ADD_SHOPPING_CART_REQUEST_CODE || requestCode == GoodsDetailConst.GOODS_CLICK_COUPON_REQUEST_CODE) {
            globalLoadData();
        }
    }

    /**
     * 收藏、点赞、领取优惠券等
     *
     * @param beanInfo
     */
    private void updateDataFollowUpAction(GoodsDetailBean beanInfo) {
        // After return code 1002 and a logged-in user, coupon details are fetched again; otherwise
        // the bottom block refreshes its badges. Resetting to 0 means the replay happens once.
        if (curClickStatus == GoodsDetailConst.GOODS_CLICK_COUPON_REQUEST_CODE) {
            if (BookUserManager.getInstance().isTourist()) {//游客
                return;
            }
            getPreferentialDetail();
        } else {
            // 界面更新数据
            if (mGoodsDetailBottomBlock != null) {
                mGoodsDetailBottomBlock.onResume();// 抖动、点赞、收藏角标识别修正
            }
        }
        curClickStatus = 0;
    }

    /**
     * 优惠券详情数据
     */
    private void getPreferentialDetail() {
        // Needs the ids captured by integratedRequestData; the request is skipped before the first
        // valid goods load.
        if (getPresenter() == null || TextUtils.isEmpty(spuUnionId)) {
            return;
        }
        getPresenter().getGoodsPreferentialDetail(spuUnionId, spuId);
    }

    /**
     * @param beanInfo 整合后续请求请求优惠券数据
     */
    private void integratedRequestData(GoodsDetailBean beanInfo) {
        // Records the ids used by coupon detail and coupon refresh requests; a null bean or spu
        // keeps the earlier values.
        if (beanInfo != null && beanInfo.spuInfo != null) {
            spuUnionId = beanInfo.spuInfo.spuUnionId;
            spuId = beanInfo.spuInfo.spuId;
            spu = beanInfo.spuInfo;
        }
    }

    @Override
    public void onContentImageLoadSuccess() {
    }
}
