/*
 * Handles the back image on the second-level page by finishing it. Each click is routed through
 * the AspectOnClick around advice, which decides whether the real body runs, and is then reported
 * to the auto-track helper. The static join point is built once when the class loads and reused
 * for every click.
 */
package com.garrora.publish.course.scanpdf;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PdfBrowseAndDownLoadSecondActivity$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final PdfBrowseAndDownLoadSecondActivity activity;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory sJPFactory = new Factory("PdfBrowseAndDownLoadSecondActivity.java", PdfBrowseAndDownLoadSecondActivity$2.class);
        clickJoinPoint = sJPFactory.makeSJP("method-execution", sJPFactory.makeMethodSig("1", "onClick", "com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadSecondActivity$2", "android.view.View", "v", "", "void"), 87);
    }

    static final void onClick_aroundBody0(PdfBrowseAndDownLoadSecondActivity$2 listener, View view, JoinPoint joinPoint) {
        // finish closes only this page and returns to the screen that opened it.
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            // The array order of listener, view and join point must match the indexes
            // AjcClosure1.run reads.
            Object[] objArr = {this, view, Factory.makeJP(clickJoinPoint, this, this, view)};
            AspectOnClick aspectOf = AspectOnClick.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new PdfBrowseAndDownLoadSecondActivity$2$AjcClosure1(objArr).linkClosureAndJoinPoint(69648);
            // The activity closes only if the advice proceeds the join point; otherwise the click
            // has no effect on the page.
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
    PdfBrowseAndDownLoadSecondActivity$2(PdfBrowseAndDownLoadSecondActivity pdfBrowseAndDownLoadSecondActivity) {
        this.activity = pdfBrowseAndDownLoadSecondActivity;
    }
}
