/*
 * Back-button listener for the first PDF screen that routes each click through the AspectOnClick
 * around advice before acting. onClick builds a join point, wraps the listener, view and join
 * point in a closure, and lets the advice decide whether to run it. Only when the closure runs
 * does onBackClick finish the activity. The click is then reported to Sensors Data tracking.
 */
package com.garrora.publish.course.scanpdf;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PdfBrowseAndDownLoadFirstBackClickListener implements View.OnClickListener {
      final PdfBrowseAndDownLoadFirstActivity activity;
      static {
        // Builds the static part once, when the class loads, before any click can reach onClick.
        initJoinPoints();
      }
    
      private static void initJoinPoints() {
        Factory factory = new Factory("PdfBrowseAndDownLoadFirstActivity.java", PdfBrowseAndDownLoadFirstBackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadFirstBackClickListener", "android.view.View", "v", "", "void"), 88);
      }
    
      PdfBrowseAndDownLoadFirstBackClickListener(PdfBrowseAndDownLoadFirstActivity activity) {
        this.activity = activity;
      }
    
      static final void onBackClick(PdfBrowseAndDownLoadFirstBackClickListener listener, View view, JoinPoint point) {
        // This is a click's only effect; if the advice does not proceed, the activity stays open.
        listener.activity.finish();
      }
    
      private static JoinPoint.StaticPart clickJoinPoint;

      // Hands the click to the AspectOnClick advice, then tracks it.
      public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        try {
          AspectOnClick click = AspectOnClick.aspectOf();
          Object[] objects = {this,view,point};
          ProceedingJoinPoint closure = new PdfBrowseAndDownLoadFirstBackClickClosure(objects).linkClosureAndJoinPoint(69648);
          click.aroundSetOnClick(closure);
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
          // Rethrows checked throwables unchanged without declaring them, because onClick cannot
          // declare checked exceptions.
          throw sneakyThrow(throwable);
        }
      }

      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
}
