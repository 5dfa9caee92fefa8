/*
 * Click listener that the layout sets on itself. onClick builds a join point for its own
 * execution, wraps {listener, view, join point} in an AutoFilterLayout$1$AjcClosure1, and hands
 * that closure to AspectOnClick.aroundSetOnClick. Whatever of the click runs, runs through that
 * closure. Afterwards the click is reported to SensorsDataAutoTrackHelper. onClickBody is empty,
 * so the layout reacts to a tap on itself only through the aspect and the analytics call.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AutoFilterLayout$1 implements View.OnClickListener {
    final AutoFilterLayout layout;

    static {
        // The static join-point part describes this onClick method and is built once, when the
        // class loads.
        initJoinPoints();
    }

    AutoFilterLayout$1(final AutoFilterLayout layout) {
        this.layout = layout;
    }

    private static JoinPoint.StaticPart joinPointStaticPart;

    private static void initJoinPoints() {
        Factory factory = new Factory("AutoFilterLayout.java", AutoFilterLayout$1.class);
        joinPointStaticPart =
                factory.makeSJP("method-execution", factory.makeMethodSig("1",
                        "onClick", "com.garrora.publish.business.search.view.AutoFilterLayout$1",
                        "android.view.View", "v", "",
                        "void"), 105);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] args = new Object[]{this, v, point};
            click.aroundSetOnClick((new AutoFilterLayout$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // rethrow lets any throwable from the aspect, checked or not, leave onClick unchanged,
            // without declaring it.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(AutoFilterLayout$1 listener, View view, JoinPoint point) {
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
