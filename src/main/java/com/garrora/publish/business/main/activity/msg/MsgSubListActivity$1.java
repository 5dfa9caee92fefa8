/*
 * Back-button listener whose click passes through AspectJ around advice from AspectOnClick before
 * the real body runs. onClick builds a join point from the static part prepared when the class
 * loads. It packs listener, view and join point into MsgSubListActivity$1$AjcClosure1 and hands
 * that to aroundSetOnClick, then reports the click to Sensors tracking.
 */
package com.garrora.publish.business.main.activity.msg;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MsgSubListActivity$1 implements View.OnClickListener {
    private final MsgSubListActivity activity;
    /**
     * This is the real click body; it runs only if the aspect's advice proceeds through the
     * closure.
     */
    static final void onClick_aroundBody0 (MsgSubListActivity$1 listener, View v, JoinPoint thisJoinPoint){
        listener.activity.onBackPressed();
    }
    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }
    /**
     * The static join-point part is built once per class load and shared by every click.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MsgSubListActivity.java", MsgSubListActivity$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.activity.msg.MsgSubListActivity$1", "android.view.View", "view", "", "void"), 84);
    }
    MsgSubListActivity$1(final MsgSubListActivity activity1){
        activity = activity1;
    }
    public void onClick (View v){
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
            Object[] args = new Object[]{this, v, thisJoinPoint};
            // The advice decides whether the body runs, but trackViewOnClick runs afterwards
            // regardless of that choice.
            aspectOnClick.aroundSetOnClick(new MsgSubListActivity$1$AjcClosure1(args).linkClosureAndJoinPoint((int) 69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // onClick cannot declare Throwable, so rethrow lets checked throwables from the advice
            // escape without being wrapped.
            throw rethrow(thrown);
        }
    }
    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
        throw (T) thrown;
    }
}
