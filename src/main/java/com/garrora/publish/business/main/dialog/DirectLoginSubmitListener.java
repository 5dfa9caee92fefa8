/*
 * Handles taps on the one-tap login button. onClick passes the tap to the AspectOnClick aspect,
 * which may run onClickBody through DirectLoginSubmitListenerAjcClosure1, and then always reports
 * the click to Sensors analytics. onClickBody enforces consent: with the checkbox unticked it
 * shows a toast and stops, and when it is ticked it calls the action listener's onClickRight. The
 * dialog stays open in both cases.
 */
package com.garrora.publish.business.main.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 直接登录登录-- 获取手机号一键登录
 */
class DirectLoginSubmitListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final DirectLoginDialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("DirectLoginDialog.java", DirectLoginSubmitListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.dialog.DirectLoginSubmitListener",
                        "android.view.View", "v", "", "void"), 84);
    }

    DirectLoginSubmitListener(final DirectLoginDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(DirectLoginSubmitListener listener, View view, JoinPoint point) {
        DirectLoginDialog dialog = listener.dialog;
        if (!dialog.directLoginIsAgreePrivacy.isChecked()){
            // Reads mContext, so the dialog must come from the six-argument constructor.
            ToastUtils.show(dialog.mContext.getResources().getString(R.string.main_login_direct_privacy_toast));
        }else {
            // 获取手机号一键登录
            if (dialog.mBaseCommonOneActionListener != null) {
                // With no listener set, a tap on a ticked checkbox does nothing.
                dialog.mBaseCommonOneActionListener.onClickRight(dialog);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            // The order must match the indices that DirectLoginSubmitListenerAjcClosure1.run
            // reads: listener, then view, then join point.
            Object[] args = {this, v, point};
            // the click aspect decides whether onClickBody runs
            click.aroundSetOnClick(new DirectLoginSubmitListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged through an erased cast; the return type only lets the
     * caller write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
