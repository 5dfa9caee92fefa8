/*
 * Handles the back image on the third-level page by finishing it. Each click is routed through the
 * AspectOnClick around advice, which decides whether the body runs, and is then reported to the
 * auto-track helper. The static join point is built once when the class loads and reused.
 */
package com.garrora.publish.course.scanpdf;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PdfBrowseAndDownLoadThreeActivity$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final PdfBrowseAndDownLoadThreeActivity activity;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory sJPFactory = new Factory("PdfBrowseAndDownLoadThreeActivity.java", PdfBrowseAndDownLoadThreeActivity$3.class);
        clickJoinPoint = sJPFactory.makeSJP("method-execution", sJPFactory.makeMethodSig("1", "onClick", "com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadThreeActivity$3", "android.view.View", "v", "", "void"), 112);
    }

    static final void onClick_aroundBody0(PdfBrowseAndDownLoadThreeActivity$3 listener, View view, JoinPoint joinPoint) {
        // finish closes only this page and returns to the second-level list that opened it.
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            // The array order of listener, view and join point must match the indexes
            // AjcClosure1.run reads.
            Object[] objArr = {this, view, Factory.makeJP(clickJoinPoint, this, this, view)};
            AspectOnClick aspectOf = AspectOnClick.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new PdfBrowseAndDownLoadThreeActivity$3$AjcClosure1(objArr).linkClosureAndJoinPoint(69648);
            // The page closes only if the advice proceeds the join point.
            aspectOf.aroundSetOnClick(linkClosureAndJoinPoint);
            // The click is tracked after the advice returns, whether or not the body ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked throwables from the around advice without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The stored activity is what the static body finishes.
     */
    PdfBrowseAndDownLoadThreeActivity$3(PdfBrowseAndDownLoadThreeActivity pdfBrowseAndDownLoadThreeActivity) {
        this.activity = pdfBrowseAndDownLoadThreeActivity;
    }
}
