/*
 * Handles the download image on the third-level page. Each click goes through the AspectOnClick
 * around advice. If the advice proceeds, the body passes the page's whole sub-column bean to
 * PdfBrowseAndDownLoadFourActivity under "pdf_four" with a custom transition. The click is then
 * reported to the auto-track helper. The static join point is built once when the class loads and
 * shared by all clicks.
 */
package com.garrora.publish.course.scanpdf;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.course.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PdfBrowseAndDownLoadThreeActivity$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final PdfBrowseAndDownLoadThreeActivity activity;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory sJPFactory = new Factory("PdfBrowseAndDownLoadThreeActivity.java", PdfBrowseAndDownLoadThreeActivity$2.class);
        clickJoinPoint = sJPFactory.makeSJP("method-execution", sJPFactory.makeMethodSig("1", "onClick", "com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadThreeActivity$2", "android.view.View", "v", "", "void"), 101);
    }

    static final void onClick_aroundBody0(PdfBrowseAndDownLoadThreeActivity$2 listener, View view, JoinPoint joinPoint) {
        // Checks the activity's current bean at click time, so a missing column or an empty ebook
        // list makes the click do nothing.
        if (listener.activity.smallColumn != null && listener.activity.smallColumn.ebooks != null && listener.activity.smallColumn.ebooks.size() > 0) {
            // Uses an explicit Intent rather than a router path, so the target class is fixed
            // here.
            Intent intent = new Intent(listener.activity, PdfBrowseAndDownLoadFourActivity.class);
            intent.putExtra("pdf_four", listener.activity.smallColumn);
            listener.activity.startActivity(intent);
            // Placed right after startActivity so the slide-in and silent-exit animations apply to
            // this transition.
            listener.activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_silent);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The array order of listener, view and join point must match the indexes
            // AjcClosure1.run reads.
            Object[] objArr = {this, view, Factory.makeJP(clickJoinPoint, this, this, view)};
            AspectOnClick aspectOf = AspectOnClick.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new PdfBrowseAndDownLoadThreeActivity$2$AjcClosure1(objArr).linkClosureAndJoinPoint(69648);
            // The fourth page opens only if the advice proceeds the join point.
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
     * The stored activity supplies both the bean and the context for starting the next page.
     */
    PdfBrowseAndDownLoadThreeActivity$2(PdfBrowseAndDownLoadThreeActivity pdfBrowseAndDownLoadThreeActivity) {
        this.activity = pdfBrowseAndDownLoadThreeActivity;
    }
}
