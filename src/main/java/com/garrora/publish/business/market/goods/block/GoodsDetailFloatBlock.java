/*
 * Drives the goods detail page's floating bottom sheet, a nested scroll view inside a coordinator
 * layout whose list stacks a content child block above a recommendations child block. initView
 * looks up the views through the activity bridge, gets the behavior and lets both children fill
 * the shared container. registerListener must come next, since it installs the scroll listener and
 * the sheet callback on what initView found. Scroll offsets map to a tab label sent to the bridge,
 * tab taps map a label back to an offset, and sheet states drive the activity's title, top tab and
 * block status.
 */
package com.garrora.publish.business.market.goods.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.GoodsDetailActivity;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.bean.SkuBean;
import com.garrora.publish.business.market.goods.constant.GoodsDetailConst;
import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.business.market.recommend.GoodsRecommendBean;
import com.garrora.publish.common.bean.BookBean;
import com.garrora.publish.common.views.BookNestScrollView;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.List;

/**
 * 用来装载悬浮层的child block布局
 */
public class GoodsDetailFloatBlock extends GoodsDetailsBaseBlock {
    /**
     * Uses the runtime simple class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Set by the cast in initView; every activity call below depends on it.
     */
    private GoodsDetailActivity mActivity;

    /**
     * Its background is reset to transparent in the dragging, expanded and collapsed states, and
     * the collapse and hide switches toggle its visibility.
     */
    private CoordinatorLayout mFloatRootView;
    private BottomSheetBehavior mBottomSheetBehavior;
    private ViewGroup mGoodsFloatListContent;

    /**
     * This view is the bottom sheet itself: the behavior is taken from it, and its vertical offset
     * drives tab matching.
     */
    private BookNestScrollView mNestedScrollView;
    private GoodsDetailContentChildBlock mGoodsDetailContentChildBlock;
    private GoodsDetailRecommendsChildBlock mGoodsDetailRecommendsChildBlock;
    /**
     * 当前详情是否有选项卡(详情\评价)
     */
    private boolean hasTabData;

    /**
     * Both children are built with the same bridge before any view exists; they get their views in
     * initView.
     */
    public GoodsDetailFloatBlock(IGoodDetailsBridge bridges) {
        super(bridges);
        mGoodsDetailContentChildBlock = new GoodsDetailContentChildBlock(bridges);
        mGoodsDetailRecommendsChildBlock = new GoodsDetailRecommendsChildBlock(bridges);
    }

    @Override
    public void initView() {
        mActivity = (GoodsDetailActivity) getBridge();
        mFloatRootView = mActivity.findViewById(R.id.cl_goods_float);
        mGoodsFloatListContent = mActivity.findViewById(R.id.ll_goods_floatlist);

        mNestedScrollView = mActivity.findViewById(R.id.listGoodsFloat);
        // BottomSheetBehavior.from throws IllegalArgumentException if the view is not a direct
        // child of a CoordinatorLayout or its layout params hold no BottomSheetBehavior.
        mBottomSheetBehavior = BottomSheetBehavior.from(mNestedScrollView);
        // Content is attached before recommendations in the same container, matching the offset
        // math below, where recommendations begin where the content ends.
        if (mGoodsDetailContentChildBlock != null) {
            mGoodsDetailContentChildBlock.initView(mGoodsFloatListContent);
            mGoodsDetailContentChildBlock.setParentType(true);
        }

        if (mGoodsDetailRecommendsChildBlock != null) {
            mGoodsDetailRecommendsChildBlock.initView(mGoodsFloatListContent);
        }
        // Base initialisation runs only after both children have their views.
        super.initView();
    }

    @Override
    public void registerListener() {
        // Must follow initView, because setBottomSheetCallback below uses the behavior without a
        // null check.
        if (mNestedScrollView != null) {
            mNestedScrollView.addScrollChangeListener(new BookNestScrollView.AddScrollChangeListener() {
                @Override
                public void onScrollChange(int l, int t, int oltX, int oldY) {
                    // Only the vertical offset t is used, and each scroll event reports the tab
                    // under it.
                    matchPositionToTabIndex(t);
                }

                @Override
                public void onScrollState(BookNestScrollView.ScrollState scrollState) {
                    BookLogger.d(TAG, "onScrollState:" + scrollState);
                    if (scrollState == BookNestScrollView.ScrollState.IDLE) {
                        // On IDLE the recommendations child is first told scrolling stopped, then
                        // asked to load more.
                        NotifyRecommendIdle();
                        if (mGoodsDetailRecommendsChildBlock != null) {
                            mGoodsDetailRecommendsChildBlock.loadMore();
                        }
                    }
                }
            });
            // Skipped when the recommendations child exposes no scroll view of its own.
            if (mGoodsDetailRecommendsChildBlock != null && mGoodsDetailRecommendsChildBlock.getScrollView() != null) {
                mNestedScrollView.registerCanStopFlingView(mGoodsDetailRecommendsChildBlock.getScrollView());
            }
        }
        setBottomSheetCallback();
    }

    /**
     * 通知推荐列表block滑动闲置
     */
    public void NotifyRecommendIdle() {
        // Also called when the sheet settles expanded or collapsed, not only when scrolling stops.
        if (mGoodsDetailRecommendsChildBlock != null) {
            mGoodsDetailRecommendsChildBlock.scrollIdleState();
        }
    }

    @Override
    public void onUpdateUI(BookBean goodsDetailBean) {
        // Null beans are ignored. A GoodsDetailBean goes only to the content child and returns, a
        // GoodsRecommendBean only to the recommendations child, and any other BookBean subtype is
        // dropped.
        if (goodsDetailBean == null) {
            return;
        }
        BookLogger.i(TAG, goodsDetailBean.toString());
        if (goodsDetailBean instanceof GoodsDetailBean) {
            if (mGoodsDetailContentChildBlock != null) {
                mGoodsDetailContentChildBlock.onUpdateUI((GoodsDetailBean) goodsDetailBean);
            }
            return;
        }

        if (goodsDetailBean instanceof GoodsRecommendBean) {
            mGoodsDetailRecommendsChildBlock.onUpdateUI((GoodsRecommendBean) goodsDetailBean);
        }
    }

    /**
     * True only when selectedBookTeam is set and its control switch is null or true; for example a
     * false switch with crowd set still yields false, because the last clause rejects it.
     */
    boolean hasTabData(GoodsDetailBean goodsDetailBean) {
        return goodsDetailBean.selectedBookTeam != null &&
                (goodsDetailBean.selectedBookTeam.getControlSwitch() == null ||
                        goodsDetailBean.selectedBookTeam.getControlSwitch() ||
                        goodsDetailBean.crowd != null) &&
                (goodsDetailBean.selectedBookTeam.getControlSwitch() == null || goodsDetailBean.selectedBookTeam.getControlSwitch());
    }

    public void selectSkuRefresh(SkuBean skuBean) {
        if (mGoodsDetailContentChildBlock != null) {
            mGoodsDetailContentChildBlock.selectSkuRefresh(skuBean);
        }
    }

    /**
     * 根据滚动位置切换到对应的tab
     *
     * @param scrollY
     */
    private void matchPositionToTabIndex(int scrollY) {
        if (getBridge() == null) {
            return;
        }
        String index;
        // Sections are checked from the bottom up, so the deepest one reached wins. With price
        // height 300 and goods detail height 1200, scrollY 100 gives "商品", 500 gives "详情" and 1300
        // the recommend tab.
        if (scrollY >= getRecommendsVisibleTop()) {
            index = GoodsDetailConst.GOODS_DETAIL_TAB_ITEM.GOODS_DETAIL_ITEM_RECOMMEND;
            updateCurrentTabIfNeed(index);
            return;
        }
        if (scrollY >= getGoodsDetailVisibleTop()) {
            index = "详情";
            updateCurrentTabIfNeed(index);
            return;
        }

        index = "商品";
        updateCurrentTabIfNeed(index);
    }

    /**
     * No deduplication happens here, so the bridge gets a call on every scroll event, even when
     * the label is unchanged.
     */
    private void updateCurrentTabIfNeed(String index) {
        if (getBridge() == null) {
            return;
        }
        getBridge().switchTabByScroll(index);
    }

    public void setBottomSheetCallback() {
        // 根据底部表单的状态切换标题样式、顶部tab和悬浮层状态
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // STATE_SETTLING and STATE_HIDDEN match no case and change nothing.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        if (mActivity != null) {
                            // 恢复父容器背景
                            if (mFloatRootView != null) {
                                mFloatRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.common_color_transparent));
                            }
                            // Dragging restores the normal title style but leaves the top tab
                            // visibility as it was.
                            mActivity.switchTitleStyle(false);
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        if (getBridge() != null && mActivity != null) {
                            // 恢复父容器背景
                            if (mFloatRootView != null) {
                                mFloatRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.common_color_transparent));
                            }

                            // When expanded, the title takes the expanded style, the top tab is
                            // hidden, block status becomes 2 and the recommendations child is told
                            // it is idle.
                            mActivity.switchTitleStyle(true);
                            mActivity.setVisibilityTopTab(false);
                            mActivity.updateCurrentBlockStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_EXPAND_FLOAT);
                            NotifyRecommendIdle();
                        }
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (mActivity != null) {
                            // 恢复父容器背景
                            if (mFloatRootView != null) {
                                mFloatRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.common_color_transparent));
                            }
                            // Collapsing mirrors the expanded case: block status 3, normal title
                            // style and the top tab shown again.
                            mActivity.updateCurrentBlockStatus(GoodsDetailConst.GOODS_DETAIL_STATUS.GOODS_DETAIL_STATUS_COLLAPSED_FLOAT);
                            NotifyRecommendIdle();
                            mActivity.switchTitleStyle(false);
                            mActivity.setVisibilityTopTab(true);
                        }
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    public void onSwitchCollapsedStatus() {
        if (mFloatRootView == null) {
            return;
        }
        // The root is shown first, since onSwitchHideStatus may have set it to GONE.
        mFloatRootView.setVisibility(View.VISIBLE);
        if (mNestedScrollView != null) {
            // Flings are stopped before the jump so a running fling cannot carry the list away
            // from offset 0.
            mNestedScrollView.scrollToAfterStopAllFlingEvent(0, 0);
        }

        if (mBottomSheetBehavior != null) {
            // A state change fires the COLLAPSED branch of the sheet callback, which restores the
            // title and the top tab.
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            BookLogger.d(TAG, "setStateBottomSheetBehavior.STATE_COLLAPSED");
        }
        if (mGoodsDetailRecommendsChildBlock != null) {
            // Any video playing in the recommendations is paused once the sheet goes back down.
            mGoodsDetailRecommendsChildBlock.pauseCurrentVideoPlayer();
        }
    }

    public void onSwitchHideStatus() {
        if (mFloatRootView == null) {
            return;
        }
        // Only visibility changes; the sheet state and the scroll offset are left untouched.
        mFloatRootView.setVisibility(View.GONE);
    }

    /**
     * 点击悬浮层tab(各个选项卡）定位到对应的position
     *
     * @param index
     */
    public void scrollFloatListToPositionBlock(String index) {
        if (mNestedScrollView != null) {
            // Jumps without animation to the offset matchTabToPosition resolves for the label.
            int position = matchTabToPosition(index);
            mNestedScrollView.scrollTo(0, position);
        }
    }

    /**
     * 选项卡(匹配到tab)定位
     *
     * @param index
     * @return
     */
    private int matchTabToPosition(String index) {
        // Null or empty labels, "商品", "评价" and any unknown label all resolve to offset 0, the top
        // of the list.
        if (TextUtils.isEmpty(index)) {
            return 0;
        }
        if ("商品".equals(index)) {
            return 0;
        }
        if ("详情".equals(index)) {
            return getGoodsDetailVisibleTop();
        }
        // The constant, "精选" and "推荐" all select recommendations; the child is scrolled to its own
        // top before the outer offset is returned.
        if (GoodsDetailConst.GOODS_DETAIL_TAB_ITEM.GOODS_DETAIL_ITEM_RECOMMEND.equals(index) || index.equals("精选") || index.equals("推荐")) {
            if (mGoodsDetailRecommendsChildBlock != null) {
                mGoodsDetailRecommendsChildBlock.scrollToTop();
            }
            return getRecommendsVisibleTop();
        }
        if ("评价".equals(index)) {
            return 0;
        }

        return 0;
    }

    /**
     * 折叠状态下悬浮层露出的高度
     *
     * @return
     */
    public int getFloatViewCollapsedHeight() {
        // Returns 0 before initView has created the behavior.
        if (mBottomSheetBehavior == null) {
            return 0;
        }
        return mBottomSheetBehavior.getPeekHeight();
    }

    /**
     * 详情顶部位置
     *
     * @return
     */
    private int getGoodsDetailVisibleTop() {
        // The detail section starts right after the price view: a price height of 300 gives 300,
        // since getGoodsDetailTop contributes 0.
        int priceViewHeight = 0;

        if (mGoodsDetailContentChildBlock != null) {
            priceViewHeight = mGoodsDetailContentChildBlock.getPriceHeight();
        }
        return getGoodsDetailTop() + priceViewHeight;
    }

    private int getGoodsDetailTop() {
        return getPriceTop();
    }

    private int getPriceTop() {
        int tabHeight = 0;

        // Always 0, so every offset built on getGoodsDetailTop starts from the top of the list.
        return tabHeight + 0;
    }

    private int getRecommendsVisibleTop() {
        return getRecommendsViewTop();
    }

    /**
     * 精品推荐顶部位置
     *
     * @return
     */
    private int getRecommendsViewTop() {
        // Recommendations start after the whole goods detail content, so a detail height of 1200
        // gives 1200.
        int goodsDetailViewTop = 0;

        if (mGoodsDetailContentChildBlock != null) {
            goodsDetailViewTop = mGoodsDetailContentChildBlock.getGoodsDetailHeight();
        }
        return getGoodsDetailTop() + goodsDetailViewTop;
    }

    public void updateRecommendData(List<GoodsRecommendBean> recommendList) {
        if (mGoodsDetailRecommendsChildBlock != null) {
            mGoodsDetailRecommendsChildBlock.updateRecommendData(recommendList);
        }
    }

    /**
     * True only in STATE_EXPANDED; dragging, settling, collapsed and a never-created behavior all
     * report false.
     */
    public boolean isExpandFloatBlock() {
        if (mBottomSheetBehavior != null) {
            BookLogger.d(TAG, "isExpandFloatBlock:" + mBottomSheetBehavior.getState());
            return mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
        }
        return false;
    }

    @Override
    public void floatFullExpand(boolean full) {
        // Forwarded to the content child only.
        if (mGoodsDetailContentChildBlock != null) {
            mGoodsDetailContentChildBlock.floatFullExpand(full);
        }
    }

    public void setFloatRefreshLayout(boolean full) {
    }

    public BottomSheetBehavior getBottomSheetBehavior() {
        return mBottomSheetBehavior;
    }

    @Override
    public void OnDestroy() {
        // Only the recommendations child is torn down here.
        if (mGoodsDetailRecommendsChildBlock != null) {
            mGoodsDetailRecommendsChildBlock.OnDestroy();
        }
    }
}
