/*
 * Handles taps on the tourist option. onClick passes the tap to the AspectOnClick aspect, which
 * may run onClickBody through DirectLoginTouristListenerAjcClosure1, and then always reports the
 * click to Sensors analytics. onClickBody hands the dialog to the action listener's onClickLeft
 * and records a tracking event; it does not dismiss the dialog itself.
 */
package com.garrora.publish.business.main.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.track.LoginTrack;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 直接登录登录-- 游客状态登录
 */
class DirectLoginTouristListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final DirectLoginDialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("DirectLoginDialog.java", DirectLoginTouristListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.dialog.DirectLoginTouristListener",
                        "android.view.View", "v", "", "void"), 72);
    }

    DirectLoginTouristListener(final DirectLoginDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(DirectLoginTouristListener listener, View view, JoinPoint point) {
        // Requires the dialog to hold an action listener, which only the six-argument constructor
        // sets.
        listener.dialog.mBaseCommonOneActionListener.onClickLeft(listener.dialog);
        // 游客状态登录
        LoginTrack.clickOneRegisterTopTouristTrack();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            // The order must match the indices that DirectLoginTouristListenerAjcClosure1.run
            // reads: listener, then view, then join point.
            Object[] args = {this, v, point};
            // the click aspect decides whether onClickBody runs
            click.aroundSetOnClick(new DirectLoginTouristListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged through an erased cast; it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
