/*
 * Click listener for the back-to-top button. Each click builds an AspectJ join point and wraps the
 * real handler in a closure. It passes that closure to the AspectOnClick around advice, so the
 * handler runs only if that advice proceeds. Afterwards the click is reported to Sensors Data
 * auto-tracking.
 */
package com.garrora.publish.business.market.goods.block;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoodsDetailBottomBlock$1 implements View.OnClickListener {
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
        Factory factory = new Factory("GoodsDetailBottomBlock.java", GoodsDetailBottomBlock$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.market.goods.block.GoodsDetailBottomBlock$1", "android.view.View", "v", "", "void"), 61);
    }

    GoodsDetailBottomBlock$1(final GoodsDetailBottomBlock block) {
        this.block = block;
    }

    // Actual click handling, invoked through the AspectOnClick around advice
    static final void onClick_aroundBody0(GoodsDetailBottomBlock$1 _this, View v, JoinPoint joinPoint) {
        // Scrolls the page to the top through the bridge and does nothing when the bridge is null.
        if (_this.block.getBridge() != null) {
            _this.block.getBridge().toTop();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick.aspectOf().aroundSetOnClick(new GoodsDetailBottomBlock$1$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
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
}
