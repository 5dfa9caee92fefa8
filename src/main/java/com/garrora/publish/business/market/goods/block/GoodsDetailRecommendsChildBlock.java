/*
 * Hosts the goods-detail recommendation list by inflating a layout into a container from the host
 * and configuring the GoodsRecommendView inside it, then forwards scroll, paging, retry, video and
 * teardown calls to that view. initView must run first; until it succeeds goodsRecommendView stays
 * null and every forwarding method quietly does nothing or returns a fallback value.
 * Recommendation batches arrive through updateRecommendData, where the first non-null batch is
 * copied and passed with a true flag and each later batch is passed as-is with false.
 */
package com.garrora.publish.business.market.goods.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.business.market.recommend.GoodsRecommendBean;
import com.garrora.publish.business.market.recommend.GoodsRecommendView;
import com.garrora.publish.framework.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情推荐子View
 */
public class GoodsDetailRecommendsChildBlock extends GoodsDetailsBaseBlock<GoodsRecommendBean> {

    private final String TAG = getClass().getSimpleName();

    private GoodsRecommendView goodsRecommendView;
    private ViewGroup mRecommendsRootView;
    private ViewGroup parentView;

    public GoodsDetailRecommendsChildBlock(IGoodDetailsBridge activity) {
        super(activity);
    }

    /**
     * Starts true and is cleared after the first non-null batch, so only that batch is handed to
     * setData with the true flag.
     */
    boolean isFirst = true;

    @Override
    public void onUpdateUI(GoodsRecommendBean goodsDetailBean) {

    }

    @Override
    public void initView(ViewGroup parentView) {
        this.parentView = parentView;
        // Returning here skips inflation and also skips super.initView(), so registerListener is
        // never called and goodsRecommendView stays null.
        if (parentView == null || !ActivityUtils.isActive(parentView.getContext())) return;
        // With attachToRoot true, inflate returns the root, so mRecommendsRootView is parentView
        // itself and getRecommendsViewTop reports the container's top.
        mRecommendsRootView = (ViewGroup) LayoutInflater.from(parentView.getContext()).inflate(R.layout.market_item_goods_recommend, parentView, true);
        goodsRecommendView = mRecommendsRootView.findViewById(R.id.goodRecommendView);

        goodsRecommendView.setSourceId("100000011");
        goodsRecommendView.showTitle(true);
        goodsRecommendView.setSource(0);
        goodsRecommendView.setBackgroundResource(R.color.common_color_f6f7f7);
        // Runs only after the view is found and configured, because the base initView goes
        // straight to registerListener.
        super.initView();
    }


    public void scrollIdleState() {
        if (parentView == null || !ActivityUtils.isActive(parentView.getContext())) return;
        if (goodsRecommendView != null) {
            goodsRecommendView.scrollIdleState();
        }
    }

    public void pauseCurrentVideoPlayer() {
        if (goodsRecommendView != null) {
            goodsRecommendView.pauseCurrentVideoPlayer();
        }
    }

    public View getScrollView() {
        return goodsRecommendView;
    }

    public RecyclerView getRecycleView() {
        if (goodsRecommendView != null) {
            return goodsRecommendView.getRvRecommend();
        }
        return null;
    }

    public int getRecommendsViewTop() {
        if (mRecommendsRootView != null) {
            return mRecommendsRootView.getTop();
        }
        // -1 signals that initView has not inflated the layout yet.
        return -1;
    }

    public void updateRecommendData(List<GoodsRecommendBean> goodsRecommendBeans) {
        if (goodsRecommendView != null) {
            // A null list means paging has ended: setNoMore(true) is called and the shown data is
            // left unchanged.
            if (goodsRecommendBeans == null) {
                goodsRecommendView.setNoMore(true);
            } else {
                if (goodsRecommendBeans != null && goodsRecommendBeans.size() > 0) {
                    // Visibility is only ever switched on here; an empty list does not hide a view
                    // that is already shown.
                    goodsRecommendView.setVisibility(View.VISIBLE);
                }
                if (isFirst) {
                    // The first batch is copied into a new ArrayList, so later changes to the
                    // caller's list do not reach the view through this reference.
                    ArrayList<GoodsRecommendBean> beans = new ArrayList<GoodsRecommendBean>();
                    for (GoodsRecommendBean goodsRecommendBean : goodsRecommendBeans) {
                        beans.add(goodsRecommendBean);
                    }
                    goodsRecommendView.setData(beans, true);
                    isFirst = false;
                } else {
                    goodsRecommendView.setData(goodsRecommendBeans, false);
                }
            }
        }
    }

    public void loadMore() {
    }


    public void setRetry() {
        if (goodsRecommendView != null) {
            goodsRecommendView.setRetry();
        }
    }

    @Override
    public void OnDestroy() {
        if (goodsRecommendView != null) {
            goodsRecommendView.OnDestory();
        }

        super.OnDestroy();

    }

    public int getRecommendHeadHeight() {
        if (goodsRecommendView != null) {
            return goodsRecommendView.getRecommendHeadHeight();
        }
        // 0 before the view exists, so height-based offsets computed by callers add nothing.
        return 0;
    }

    public void scrollToTop() {
        if (goodsRecommendView != null) {
            goodsRecommendView.scrollToZeroPosition();
        }
    }

}
