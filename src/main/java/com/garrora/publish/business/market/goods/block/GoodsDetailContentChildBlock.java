/*
 * Builds the goods detail content area, a price and discount part above a detail image list, by
 * inflating it into a given parent. Binds both parts from a GoodsDetailBean and refreshes only the
 * price part when another sku is chosen. Coupon requests, activity dialog taps and the image-ready
 * signal are passed back to the page through the bridge. The same block can sit in the normal page
 * or in a float layout, which changes the top margin and the price part's style.
 */
package com.garrora.publish.business.market.goods.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.bean.SkuBean;
import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.business.market.goods.view.GoodsDetailView;
import com.garrora.publish.business.market.goods.view.GoodsPricePartView;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;

/**
 * description:商品详情
 */

public class GoodsDetailContentChildBlock extends GoodsDetailsBaseBlock<GoodsDetailBean> {

    private final String TAG = getClass().getSimpleName();
    /*价格:优惠信息*/
    private GoodsPricePartView pricePartView;
    /*商品详情图片*/
    private GoodsDetailView goodPicView;
    /*全包含view*/
    private ViewGroup contentRootView;

    public GoodsDetailContentChildBlock(IGoodDetailsBridge bridge) {
        super(bridge);
    }

    @Override
    public void initView(ViewGroup parent) {
        // With a null parent or an inactive context nothing is inflated, and every later method
        // finds null views and does nothing.
        if (parent == null || !ActivityUtils.isActive(parent.getContext())) {
            return;
        }

        // Because attachToRoot is true, inflate returns the parent itself, so the next line has to
        // look up the real root inside it.
        contentRootView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_item_goods_goodsdetails, parent, true);
        contentRootView = contentRootView.findViewById(R.id.goodsDetailsRootView);
        pricePartView = contentRootView.findViewById(R.id.pricePartView);
        goodPicView = contentRootView.findViewById(R.id.goodPicView);
        super.initView();
    }

    public void setParentType(boolean fromFloatLayout) {
        if (pricePartView == null || contentRootView == null) {
            return;
        }
        pricePartView.setParentType(fromFloatLayout);
        // The cast assumes the root's parent is a LinearLayout. The params object is changed in
        // place, so the new margin shows on the next layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentRootView.getLayoutParams();
        if (fromFloatLayout) {//是悬浮窗内子View，轮播图离顶部0dp
            params.topMargin = ScreenUtil.dip2px(0);
        } else {//不是悬浮窗内子View,轮播图上移8dp
            // A negative margin pulls the content up by 8dp in pixels; e.g. if dip2px(8) returns
            // 24, topMargin becomes -24.
            params.topMargin = -ScreenUtil.dip2px(8);
        }
    }


    @Override
    public void registerListener() {
        if (goodPicView != null) {
            goodPicView.setCallback(new GoodsDetailView.Callback() {
                @Override
                public void onLoadImgReady() {//图片加载成功
                    if (getBridge() != null) {
                        getBridge().onContentImageLoadSuccess();
                    }
                }
            });
        }
        if (pricePartView != null) {
            pricePartView.setRequestCouponListener((skuId, couponId, skuUnionId) -> {
                if (getBridge() != null) {
                    getBridge().onRequestCouponData(skuId, couponId, skuUnionId);
                }
            });
            pricePartView.setActivityListener((info, activityData) -> {
                // Activity taps with no activity data are dropped, so the dialog never opens
                // without content.
                if (getBridge() != null && activityData != null) {
                    getBridge().showActivityDialog(info, activityData);
                }
                return null;
            });
        }
    }

    @Override
    public void onUpdateUI(GoodsDetailBean data) {
        // Null data only hides the two parts; the non-null branch below shows them again and sets
        // data.
        if (data == null) {
            if (pricePartView != null) {
                pricePartView.setVisibility(View.GONE);
            }
            if (goodPicView != null) {
                goodPicView.setVisibility(View.GONE);
            }
            return;
        }
        if (goodPicView != null) {
            goodPicView.setVisibility(View.VISIBLE);
            // Without detail images the image view keeps whatever it showed before.
            if (data.spuInfo != null
                    && !ObjectUtils.isEmpty(data.spuInfo.detailImages)) {
                goodPicView.setData(data.spuInfo);
            }
        }
        if (pricePartView != null) {
            pricePartView.setVisibility(View.VISIBLE);
            pricePartView.setData(data.spuInfo, null, data.extendData, data.activityDataList);
        }
    }

    @Override
    public void floatFullExpand(boolean expand) {
        if (pricePartView != null) {
            // The divider line shows only while the float layout is not fully expanded.
            pricePartView.setShowLine(!expand);
        }
    }

    public int getPriceHeight() {
        if (pricePartView != null) {
            return pricePartView.getHeight();
        }
        // -1 means the view does not exist, which differs from 0, a view that has not been laid
        // out yet.
        return -1;
    }

    public int getGoodsDetailHeight() {
        if (contentRootView != null) {
            return contentRootView.getHeight();
        }
        return -1;
    }

    /**
     * 重新选择了sku
     */
    public void selectSkuRefresh(SkuBean skuBean) {
        if (pricePartView != null) {
            // Only the sku is passed and the other three arguments are null, so only the price
            // part refreshes for the new sku.
            pricePartView.setData(null, skuBean, null, null);
        }
    }

    public View getScrollView() {
        // May be null when initView returned early.
        return goodPicView;
    }

    public void viewShow() {
        if (goodPicView != null) {
            goodPicView.viewShow();
        }
    }
}
