/*
 * Handles taps on the other-number option. onClick passes the tap to the AspectOnClick aspect,
 * which may run onClickBody through DirectLoginDismissListenerAjcClosure1, and then always reports
 * the click to Sensors analytics. onClickBody dismisses the dialog and records a tracking event.
 */
package com.garrora.publish.business.main.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.track.LoginTrack;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 直接登录登录-- 登录方式改为其他手机号登录
 */
class DirectLoginDismissListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance; it describes onClick's
     * signature for each join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final DirectLoginDialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("DirectLoginDialog.java", DirectLoginDismissListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.dialog.DirectLoginDismissListener",
                        "android.view.View", "v", "", "void"), 64);
    }

    DirectLoginDismissListener(final DirectLoginDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(DirectLoginDismissListener listener, View view, JoinPoint point) {
        listener.dialog.dismiss();
        // 登录方式改为其他手机号登录
        LoginTrack.clickOneRegisterTopPhoneTrack();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            // The order must match the indices that DirectLoginDismissListenerAjcClosure1.run
            // reads: listener, then view, then join point.
            Object[] args = {this, v, point};
            // the click aspect decides whether onClickBody runs
            click.aroundSetOnClick(new DirectLoginDismissListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The erased cast rethrows any throwable, checked or not, unchanged; the RuntimeException
     * return type only lets callers write throw, and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
