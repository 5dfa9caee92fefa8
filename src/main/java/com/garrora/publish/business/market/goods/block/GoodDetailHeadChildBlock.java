/*
 * Drives the top of the goods detail screen: head pictures and video, the right-side tab bar, the
 * crowd tags, the teacher book list and a one-time guide animation. initView looks up the views
 * only when the bridge is GoodsDetailActivity. registerListener forwards tab taps to the bridge.
 * onUpdateUI binds a GoodsDetailBean and caches it with its tab list, and later scroll callbacks,
 * height queries and viewShow's exposure tracking read that cache. With more than one tab, the
 * bottom sheet is collapsed and then, after timed delays, the side tab and bottom bar animate in,
 * followed by a Lottie guide shown until a persisted flag records it.
 */
package com.garrora.publish.business.market.goods.block;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.GoodsDetailActivity;
import com.garrora.publish.business.market.goods.MarketTrackUtil;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.business.market.goods.view.GoodsApplyGroupView;
import com.garrora.publish.business.market.goods.view.GoodsHeadPicTabView;
import com.garrora.publish.business.market.goods.view.GoodsHeadPicView;
import com.garrora.publish.business.market.goods.view.GoodsSelectBookView;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.utils.LottieSafeLoader;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.widget.verticaltablayout.TabView;

import java.util.List;

/**
 * 商品详情:Activity中顶部的的部分比如Tab布局和头图的显示 可以封装放到该block中。
 */
public class GoodDetailHeadChildBlock extends GoodsDetailsBaseBlock<GoodsDetailBean> {
    private static final String TAG = "GoodDetailHeadChildBlock";

    /**
     * 商品 头图
     */
    private ViewGroup mHeadRootView;
    private GoodsHeadPicTabView mHeadPicTabLayout;
    private GoodsHeadPicView mGoodsHeadPicView;
    private GoodsApplyGroupView mVGCrowd; // 适应人群
    private GoodsSelectBookView mGoodsSelectBookView; // 老师精选书单
    private ViewGroup mVGStudyPlus; // 配套学习+
    private LinearLayout llGuide;
    private LottieAnimationView guideLottieView;

    /**
     * Previous selected tab index sent to tracking; it advances only while a bean is cached.
     */
    private int lastPosition = 0;
    /**
     * Reloaded from shared storage on every onUpdateUI; while false, startAnimation schedules the
     * guide.
     */
    private boolean hasShowGoodsDetailGuide;
    /**
     * Assigned only when the tab layout exists; needShowAnimation and getViewHeight return early
     * while it is null or empty.
     */
    private List<String> tabs;
    private GoodsDetailBean goodsDetailBean;
    /**
     * 底部
     */
    private BottomSheetBehavior floatBehavior;

    public GoodDetailHeadChildBlock(IGoodDetailsBridge bridge) {
        super(bridge);
    }

    @Override
    public void initView() {
        // Every lookup depends on the bridge being the activity itself; otherwise all view fields
        // stay null.
        if (getBridge() instanceof GoodsDetailActivity) {
            mHeadRootView = ((GoodsDetailActivity) getBridge()).findViewById(R.id.ll_goods_details_head);
            mHeadPicTabLayout = ((GoodsDetailActivity) getBridge()).findViewById(R.id.tabGoodDetailHeadPicTabView);
            mGoodsHeadPicView = ((GoodsDetailActivity) getBridge()).findViewById(R.id.view_goods_details_head);
            mVGCrowd = ((GoodsDetailActivity) getBridge()).findViewById(R.id.vgGoodsDetailsCrowd);
            mGoodsSelectBookView = ((GoodsDetailActivity) getBridge()).findViewById(R.id.vgGoodsDetailSelectBook);
            mVGStudyPlus = ((GoodsDetailActivity) getBridge()).findViewById(R.id.vgGoodsDetailStudyPlus);
            llGuide = ((GoodsDetailActivity) getBridge()).findViewById(R.id.llGuide);
            guideLottieView = ((GoodsDetailActivity) getBridge()).findViewById(R.id.guideLottieView);
            // Attached before showGuideLottie ever sets an animation, so a load failure goes to
            // this listener.
            LottieSafeLoader.INSTANCE.setSafeFailureListener(guideLottieView);
        }
        super.initView();
    }

    @Override
    public void registerListener() {
        if (mHeadPicTabLayout != null) {
            mHeadPicTabLayout.registerTabSelectedListener(new GoodsHeadPicTabView.Callback() {
                @Override
                public void onTabSelected(TabView tab, int position) {
                    if (getBridge() != null) {
                        getBridge().onHeadPicTabBarSelected(position);
                    }
                    if (goodsDetailBean != null) {
                        // Tracking gets both the new and the previous index before lastPosition
                        // moves; for example, going from tab 0 to tab 2 reports (2, 0) and then
                        // stores 2.
                        MarketTrackUtil.INSTANCE.clickProductDetailRightTab(goodsDetailBean, position, lastPosition);
                        lastPosition = position;
                    }
                }

                @Override
                public void onTabReselected(TabView tab, int position) {
                    if (getBridge() != null) {
                        getBridge().onHeadPicTabBarSelected(position);
                    }
                }
            });
        }
    }

    @Override
    public void onUpdateUI(GoodsDetailBean goodsDetailBean) {
        // A null bean hides these four views but keeps any bean and tabs cached by an earlier
        // call.
        if (goodsDetailBean == null) {
            if (null != mHeadPicTabLayout) {
                mHeadPicTabLayout.setVisibility(View.GONE);
            }
            if (null != mGoodsSelectBookView) {
                mGoodsSelectBookView.setVisibility(View.GONE);
            }
            if (null != mVGCrowd) {
                mVGCrowd.setVisibility(View.GONE);
            }
            if (null != mGoodsHeadPicView) {
                mGoodsHeadPicView.setVisibility(View.GONE);
            }

            return;
        }
        this.goodsDetailBean = goodsDetailBean;
        // vg 头图
        if (null != mGoodsHeadPicView) {
            // Videos are passed only when spuInfo exists, and the spuInfo argument itself may be
            // null.
            mGoodsHeadPicView.updateHeadViewList(goodsDetailBean.getHeadImageList(), goodsDetailBean.spuInfo != null ? goodsDetailBean.spuInfo.videos : null, this.goodsDetailBean.spuInfo);
            mGoodsHeadPicView.setData(goodsDetailBean.spuInfo);
        }

        // The same key and extra argument 2 are written back in onAnimationEnd once the guide
        // finishes.
        hasShowGoodsDetailGuide = BookShareDataManager.getInstance().getBoolean("hasShowGoodsDetailGuide", false, 2);

        if (mHeadPicTabLayout != null) {
            tabs = goodsDetailBean.getDetailTitleBar();
            // One show event is recorded per tab index, e.g. three events for three tabs.
            for (int idx = 0; tabs != null && idx < tabs.size(); idx++) {
                MarketTrackUtil.INSTANCE.showProductDetailRightTab(this.goodsDetailBean, idx);
            }
            mHeadPicTabLayout.onUpdateHeadPicTabLayout(goodsDetailBean);
            // The negative margin equal to the width pushes the bar off the right edge; before
            // layout getWidth is 0, which leaves the margin at 0.
            if (tabs != null && tabs.size() > 1) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mHeadPicTabLayout.getLayoutParams();
                // 默认 收缩状态
                mHeadPicTabLayout.measure(0, 0);  // its width with the new tabs, before its first layout too
                params.rightMargin = -mHeadPicTabLayout.getMeasuredWidth();
            }
        }

        // Must run after tabs is assigned above, since it decides the bottom sheet state from the
        // tab count.
        needShowAnimation();
        if (mGoodsSelectBookView != null) {
            // The book list appears only when its config exists and its switch is on; otherwise it
            // is hidden.
            if (goodsDetailBean.selectedBookTeam != null && goodsDetailBean.selectedBookTeam.getControlSwitch()) {
                mGoodsSelectBookView.setData(goodsDetailBean.selectedBookTeam, goodsDetailBean.extendData, goodsDetailBean.spuInfo);
                mGoodsSelectBookView.setVisibility(View.VISIBLE);
            } else {
                mGoodsSelectBookView.setVisibility(View.GONE);
            }
        }

        if (mVGCrowd != null) {
            // Requires the config, an enabled switch and a non-empty tag list; any one missing
            // hides the view.
            if (goodsDetailBean.crowd != null && goodsDetailBean.crowd.getControlSwitch() && !ObjectUtils.isEmpty(goodsDetailBean.crowd.getTagList())) {
                mVGCrowd.setData(goodsDetailBean.crowd.getTagList(),goodsDetailBean.spuInfo);
                mVGCrowd.setVisibility(View.VISIBLE);
            } else {
                mVGCrowd.setVisibility(View.GONE);
            }
        }


    }

    private void needShowAnimation() {
        try {
            // With no tabs the bottom sheet is left as it is and no animation runs.
            if (ObjectUtils.isEmpty(tabs)) {
                // 数据异常
                return;
            }
            // If floatBehavior is still null, setPeekHeight below throws and the catch swallows
            // it, so nothing animates.
            if (getBridge() instanceof GoodsDetailActivity) {
                floatBehavior = ((GoodsDetailActivity) getBridge()).getBottomSheetBehavior();
            }
            // Several tabs: close the sheet fully and let startAnimation grow it; a single tab
            // goes straight to the collapsed height.
            if (tabs.size() > 1) {
                floatBehavior.setPeekHeight(0);
                startAnimation();
            } else {
                floatBehavior.setPeekHeight((int) (((Activity) getBridge()).getResources().getDimension(R.dimen.goods_details_float_collapsed_height)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 0.5秒后 底部 和侧边 向旁边收缩 露出来一部分
     * 再0.3秒后 开始 底部Guide动画
     */
    private void startAnimation() {
        try {
            // Timeline: the side tab and bottom bar reveal at 500 ms, the guide overlay fades in
            // at 800 ms, and the Lottie plays at about 1050 ms.
            ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The screen may have closed during the delay, so nothing is touched unless
                    // the activity is still active.
                    if (ActivityUtils.isActive((Activity) getBridge())) {
                        showLeftAndBottom();
                        if (!hasShowGoodsDetailGuide) {
                            ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showGuideLottie();
                                }
                            }, 300);
                        }
                    }

                }
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示侧边tab和底部栏
     */
    private void showLeftAndBottom() {
        // 侧边tab平移显示
        if (mHeadPicTabLayout != null) {
            // Moves the bar left by its own width over 300 ms, offsetting the negative right
            // margin set in onUpdateUI.
            mHeadPicTabLayout.animate().translationX(-mHeadPicTabLayout.getWidth()).setDuration(300).start();
        }

        // 底部菜单高度从0展开
        if (floatBehavior != null) {
            // Reset to 0 so the growth always starts from a closed sheet.
            floatBehavior.setPeekHeight(0);
            // Each frame sets the peek height to the value truncated to int, and frames are
            // skipped once the activity is inactive.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, ((Activity) getBridge()).getResources().getDimension(R.dimen.goods_details_float_collapsed_height));
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(animation -> {
                if (ActivityUtils.isActive((Activity) getBridge())) {
                    float height = (float) animation.getAnimatedValue();
                    floatBehavior.setPeekHeight((int) height);
                }

            });
            valueAnimator.start();
        }

    }

    /**
     * 底部引导动画
     */
    private void showGuideLottie() {
        if (!ActivityUtils.isActive((Activity) getBridge())) {
            return;
        }
        // Without both guide views there is nothing to show, and the flag is never set.
        if (null == llGuide || guideLottieView == null) {
            return;
        }
        llGuide.setVisibility(View.VISIBLE);
        llGuide.animate().alpha(1).setDuration(250).start();
        // 延迟0.25秒，等引导层淡入后开始动画
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActive((Activity) getBridge())) {
                    return;
                }
                guideLottieView.setVisibility(View.VISIBLE);
                guideLottieView.setAnimation("shop_detail_guide.json");
                guideLottieView.playAnimation();
                // The flag is written only in onAnimationEnd, so leaving before the animation ends
                // lets the guide play again next time.
                guideLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (ActivityUtils.isActive((Activity) getBridge())) {
                            llGuide.animate().alpha(0).setDuration(250).start();
                        }
                        // Stored even if the activity is gone, because the animation did finish.
                        BookShareDataManager.getInstance().put("hasShowGoodsDetailGuide", true, 2);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }, 250);
    }

    @Override
    public void OnDestroy() {
        // Only the head picture view is released here.
        if (mGoodsHeadPicView != null) {
            mGoodsHeadPicView.OnDestroy();
        }
    }

    /**
     * 隐藏商品详情右侧tab
     */
    public void hideGoodsTabBar() {
        // Calling this repeatedly has no effect once the bar is gone.
        if (mHeadPicTabLayout == null || mHeadPicTabLayout.getVisibility() == View.GONE) {
            return;
        }

        mHeadPicTabLayout.setVisibility(View.GONE);
    }

    /**
     * 展示右侧Tab 用来定位界面用
     */
    public void showOnlyGoodsTabBar() {
        if (mHeadPicTabLayout == null || mHeadPicTabLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        if (goodsDetailBean == null) {
            return;
        }

        // Exactly one tab keeps the bar hidden; a null tab list does not stop it from showing.
        if (goodsDetailBean.getDetailTitleBar() != null && goodsDetailBean.getDetailTitleBar().size() == 1) {
            return;
        }

        mHeadPicTabLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 显示商品详情右侧tab
     */
    public void showGoodsTabBar() {
        // Unlike showOnlyGoodsTabBar, this skips the bean and tab-count checks and delegates to
        // the view's own show.
        if (mHeadPicTabLayout == null || mHeadPicTabLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        mHeadPicTabLayout.showGoodsTabBar();
    }

    public int goodRightTabBarHeight() {
        // Returns 0 when the tab view is missing, as well as before layout.
        if (mHeadPicTabLayout == null) return 0;

        return mHeadPicTabLayout.getHeight();
    }

    public void showThumbnail() {
        if (mHeadPicTabLayout == null) return;

        mHeadPicTabLayout.showThumbnail();
    }

    /**
     * 获取head视图中前index个子视图的总高度
     *
     * @param index 头图view的索引
     * @return 前几个的总高度
     */
    public int getViewHeight(int index) {
        // An index equal to the child count sums every child; a larger index returns 0. For
        // example, children of 300 and 500 with index 2 give 800.
        if (ObjectUtils.isEmpty(tabs) || null == mHeadRootView || index > mHeadRootView.getChildCount()) {
            return 0;
        }
        int originDistance = 0;
        for (int idx = 0; idx < index; idx++) {
            originDistance += mHeadRootView.getChildAt(idx).getHeight();
        }

        return originDistance;
    }

    /** 获取滚动总距离 */
    public int getHeadBlockHeight() {
        return mHeadRootView != null ? mHeadRootView.getHeight() : 0;
    }

    /** 头图视图，底部 极限可见位置 */
    public int getHeadPicViewVisibleLine() {
        // Example: a head block of 1200 and a title bar of 150 give 1050; the result is 0 without
        // a head picture view.
        return mGoodsHeadPicView != null ? getHeadBlockHeight() - (getBridge() != null ? getBridge().getTitleBarHeight() : 0) : 0;
    }

    /**
     * 根据当前的滑动位置切换对应的目录tab
     *
     * @param scrollY 当前滑动距离
     */
    public void matchPositionToDetailTabIndex(int scrollY) {
        if (getBridge() == null || null == mHeadRootView || mHeadRootView.getChildCount() <= 0) {
            return;
        }

        int originHeight = 0;
        // Sums child heights until a section's bottom, less the title bar, passes scrollY. With
        // heights 600 and 900 and a title bar of 100, scrollY 400 selects 0 (400 < 500) and 700
        // selects 1 (700 < 1400); beyond every section no tab changes.
        for (int idx = 0; idx < mHeadRootView.getChildCount(); idx++) {
            originHeight += mHeadRootView.getChildAt(idx).getHeight();
            // 满足条件 说明选中了某个tab
            if (scrollY < originHeight - getTitleBarHeight()) {
                switchDetailTab(idx);
                return;
            }

        }
    }

    private int getTitleBarHeight() {
        return getBridge() != null ? getBridge().getTitleBarHeight() : 0;
    }

    /**
     * 切换tab的选中索引到自动定位到
     *
     * @param index 要选中的tab 索引
     */
    private void switchDetailTab(int index) {
        if (mHeadPicTabLayout != null) {
            mHeadPicTabLayout.selectedTab(index);
        }

    }

    public void checkPlayHeadPicVideo(int scrollY) {
        // Runs on each scroll, so the video resumes while in view and pauses once scrolled past.
        if (isShowHeadPicVideo(scrollY)) {
            mGoodsHeadPicView.resumeHeaderVideoPlayer();
        } else if (mGoodsHeadPicView != null) {
            mGoodsHeadPicView.pauseHeaderVideoPlayer();
        }
    }

    public boolean isShowHeadPicVideo(int scrollY) {
        if (null == mGoodsHeadPicView) return false;

        // Both conditions must hold: the offset is above the visible line and the current head
        // item is a video.
        return scrollY < getHeadPicViewVisibleLine() && mGoodsHeadPicView.isShowVideoPicItem();
    }

    public void pauseHeaderVideoPlayer() {
        if (mGoodsHeadPicView != null) {
            mGoodsHeadPicView.pauseHeaderVideoPlayer();
        }
    }

    public void setVisibilityTopTab(boolean visibility){
        if (mGoodsHeadPicView!= null){
            mGoodsHeadPicView.setVisibilityTopTab(visibility);
        }
    }


    public void viewShow() {
        // An exception from any step, such as a null cached bean before onUpdateUI, skips the
        // remaining events and is only printed.
        try {
            if (null != mGoodsSelectBookView) {
                Rect rect = new Rect();
                // True when any part of the view is on screen, which counts as an exposure here.
                boolean isGoodSelectView = mGoodsSelectBookView.getGlobalVisibleRect(rect);
                if (isGoodSelectView) {
                    MarketTrackUtil.INSTANCE.showProductDetailCoreImageSelectionExp(goodsDetailBean.spuInfo);
                    MarketTrackUtil.INSTANCE.showProductDetailCoreImageSelection(goodsDetailBean.spuInfo);
                }
            }
            if (null != mVGCrowd) {
                Rect rect = new Rect();
                boolean isGoodSelectView = mVGCrowd.getGlobalVisibleRect(rect);
                if (isGoodSelectView) {
                    MarketTrackUtil.INSTANCE.showProductDetailCoreImageSuitable(goodsDetailBean.spuInfo);
                }
            }

            if (mHeadPicTabLayout != null) {
                Rect rect = new Rect();
                boolean isGoodSelectView = mHeadPicTabLayout.getGlobalVisibleRect(rect);
                if (isGoodSelectView) {
                    // Always reports index 0, whatever tab is selected.
                    MarketTrackUtil.INSTANCE.showProductDetailRightTab(goodsDetailBean, 0);
                }
            }

            // Runs last, so an earlier exception also skips the head picture exposure.
            mGoodsHeadPicView.viewShow();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        // The head picture view gets the back press, but nothing is returned to say whether it was
        // consumed.
        if (mGoodsHeadPicView != null) {
            mGoodsHeadPicView.onBackPressed();
        }
    }
}
