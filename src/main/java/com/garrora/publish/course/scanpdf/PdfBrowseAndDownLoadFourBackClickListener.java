/*
 * Back-button listener for the PDF download screen that routes each click through the
 * AspectOnClick around advice. onClick builds a join point, wraps the listener, view and join
 * point in a closure, and lets the advice decide whether to proceed. Only when the closure runs
 * does onBackClick finish the activity, which then plays its out animation. The click is
 * afterwards reported to Sensors Data tracking.
 */
package com.garrora.publish.course.scanpdf;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PdfBrowseAndDownLoadFourBackClickListener implements View.OnClickListener {
      static {
        // Builds the static part once, when the class loads, before any click can reach onClick.
        initJoinPoints();
      }

      private static void initJoinPoints() {
        Factory factory = new Factory("PdfBrowseAndDownLoadFourActivity.java", PdfBrowseAndDownLoadFourBackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadFourBackClickListener", "android.view.View", "v", "", "void"), 99);
      }

      PdfBrowseAndDownLoadFourBackClickListener(final PdfBrowseAndDownLoadFourActivity activity) {
        this.activity = activity;
      }

      static final void onBackClick(PdfBrowseAndDownLoadFourBackClickListener listener, View view, JoinPoint point) {
        // This is a click's only effect; if the advice does not proceed, the screen stays open.
        listener.activity.finish();
      }

      private static JoinPoint.StaticPart clickJoinPoint;

      // Hands the click to the AspectOnClick advice, then tracks it.
      public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        try {
          AspectOnClick click = AspectOnClick.aspectOf();
          Object[] objects = {this,view,point};
          ProceedingJoinPoint closure = new PdfBrowseAndDownLoadFourBackClickClosure(objects).linkClosureAndJoinPoint(69648);
          click.aroundSetOnClick(closure);
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
          // Rethrows checked throwables unchanged, because onClick cannot declare them.
          throw sneakyThrow(throwable);
        }
      }

      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }

  /**
   * Set once in the constructor; onBackClick finishes this activity.
   */
  final PdfBrowseAndDownLoadFourActivity activity;
}
