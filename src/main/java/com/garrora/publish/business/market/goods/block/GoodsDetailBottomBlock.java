/*
 * Runs the goods detail page's bottom purchase bar and its back-to-top button, taking its views
 * from the hosting GoodsDetailActivity. The buy-now and add-to-card callbacks send the chosen sku
 * and quantity to the activity's presenter, then ask the activity to refresh for that sku. Before
 * buy-now, the sku's promotions are copied into two shared lists that travel with the order
 * request. Every public method checks its view for null, because initView finds nothing when the
 * bridge is not a GoodsDetailActivity.
 */
package com.garrora.publish.business.market.goods.block;

import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.GoodsDetailActivity;
import com.garrora.publish.business.market.goods.bean.Discount;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.business.market.goods.view.GoodsBottomView;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.utils.ObjectUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * description:底部信息
 */

public class GoodsDetailBottomBlock extends GoodsDetailsBaseBlock<GoodsDetailBean> {

    /**
     * Not read anywhere in this class.
     */
    private final String TAG = getClass().getSimpleName();
    /*底部信息*/
    private GoodsBottomView goodsBottomView;
    private ImageView mToTop;
    /**
     * Promotion ids and codes are kept in parallel, so index i in both lists comes from the same
     * Discount; they are rebuilt on each buy-now.
     */
    private List<Integer> mRequestPromotionIdList = new ArrayList<>();
    private List<String> mRequestPromotionCodeList = new ArrayList<>();

    public GoodsDetailBottomBlock(IGoodDetailsBridge bridge) {
        super(bridge);
    }

    @Override
    public void initView() {
        // Views are looked up through the activity, so any other bridge type leaves every view
        // field null.
        if (getBridge() == null || !(getBridge() instanceof GoodsDetailActivity)) {
            return;
        }

        GoodsDetailActivity activity = (GoodsDetailActivity) getBridge();
        mToTop = activity.findViewById(R.id.iv_toTop);

        goodsBottomView = activity.findViewById(R.id.ll_shopping_cart);
        goodsBottomView.setBuyNowCallBack((skuBean, num) -> {//立即购买
            // The lists must be refilled before goodsConfirm reads them, or the order would carry
            // the previous sku's promotions.
            updateRequestPromotionId(skuBean.getPromotionList());
            //调用商品确认订单页
            activity.getPresenter().goodsConfirm(skuBean.getSkuUnionid(), num, mRequestPromotionIdList, mRequestPromotionCodeList);
            activity.selectSkuRefresh(skuBean);
            return null;
        });

        goodsBottomView.setAddCarCallBack((skuBean, num) -> {//加入学习卡
            activity.getPresenter().carAdd(skuBean.getSkuUnionid(), num);
            activity.selectSkuRefresh(skuBean);
            return null;
        });

        super.initView();
    }

    @Override
    public void registerListener() {
        // The click goes through the listener class, which ends in getBridge().toTop(); mToTop is
        // only set once initView has passed its bridge check.
        mToTop.setOnClickListener(new ToTopClickListener(this));
    }

    /**
     * 活动信息
     *
     * @param discountList
     */
    public void updateRequestPromotionId(List<Discount> discountList) {
        // Clearing first means a sku with no promotions sends two empty lists rather than stale
        // ones.
        mRequestPromotionIdList.clear();
        mRequestPromotionCodeList.clear();
        if (ObjectUtils.isEmpty(discountList)) {
            return;
        }
        for (Discount discount : discountList) {
            // Null discounts are skipped for both lists together, e.g. [A, null, B] gives ids [A,
            // B] and codes [A, B], still aligned.
            if (discount != null) {
                mRequestPromotionIdList.add(discount.getPromotionId());
                mRequestPromotionCodeList.add(discount.getPromotionCode());
            }
        }
    }

    @Override
    public void onUpdateUI(GoodsDetailBean data) {
        if (goodsBottomView != null) {
            if (data == null) {
                goodsBottomView.setVisibility(View.GONE);
            } else {
                goodsBottomView.setVisibility(View.VISIBLE);
                goodsBottomView.setData(data.spuInfo, data.extendData);
            }
        }
    }

    public void hideBottom() {
        if (goodsBottomView != null) {
            goodsBottomView.setVisibility(View.GONE);
        }
    }

    public void setToTopVisible(int visible) {
        if (mToTop != null) {
            mToTop.setVisibility(visible);
        }
    }

    /**
     * Returns 0 when the bar was never found; View.getHeight() also returns 0 before the first
     * layout pass.
     */
    public int getBottomBarHeight() {
        if (goodsBottomView == null) {
            return 0;
        }
        return goodsBottomView.getHeight();
    }

    public void updateCarCount(int carCount) {
        if (goodsBottomView != null) {
            goodsBottomView.updateCarCount(carCount);
        }
    }

    public void onResume() {
        if (goodsBottomView != null) {
            goodsBottomView.onResume();
        }
    }

    /*
     * Click listener for the back-to-top button. Each click builds an AspectJ join point and wraps the
     * real handler in a closure. It passes that closure to the AspectOnClick around advice, so the
     * handler runs only if that advice proceeds. Afterwards the click is reported to Sensors Data
     * auto-tracking.
     */
    static class ToTopClickListener implements View.OnClickListener {
        /**
         * Built once in the static initializer and shared by every click, because the method signature
         * never changes.
         */
        private static JoinPoint.StaticPart onClickStaticPart;
        final GoodsDetailBottomBlock block;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("GoodsDetailBottomBlock.java", ToTopClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.market.goods.block.GoodsDetailBottomBlock$1", "android.view.View", "v", "", "void"), 61);
        }

        ToTopClickListener(final GoodsDetailBottomBlock block) {
            this.block = block;
        }

        // Actual click handling, invoked through the AspectOnClick around advice
        static final void onClick_aroundBody0(ToTopClickListener _this, View v, JoinPoint joinPoint) {
            // Scrolls the page to the top through the bridge and does nothing when the bridge is null.
            if (_this.block.getBridge() != null) {
                _this.block.getBridge().toTop();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, v);
                AspectOnClick.aspectOf().aroundSetOnClick(new AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
                // Tracking is reported after the advice returns, whether or not the handler ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is unchecked after erasure, so the original throwable, checked or not, is
            // rethrown unchanged.
            throw (T) thrown;
        }

        /*
         * AspectJ around closure that unpacks the listener, view and join point from its state array and
         * runs the real click body.
         */
        public static class AjcClosure1 extends AroundClosure {

            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                ToTopClickListener.onClick_aroundBody0((ToTopClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
    }
}
