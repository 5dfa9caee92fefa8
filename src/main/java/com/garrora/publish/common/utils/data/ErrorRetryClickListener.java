/*
 * Click listener that showError attaches to the error view's retry button; a click reports a retry
 * to the owning MultipleStatusView's OnViewClickListener. onClick builds a join point, gives
 * AspectOnClick's around advice a closure that runs onClick_aroundBody0, and then records the
 * click with SensorsDataAutoTrackHelper.
 */
package com.garrora.publish.common.utils.data;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ErrorRetryClickListener implements View.OnClickListener {

  /**
   * The owning view; its listener field is read at click time, so a listener set later is the one
   * that gets called.
   */
  final MultipleStatusView outer;
  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  /**
   * Called only from the closure's run, so the around advice decides whether it runs; it is a
   * no-op when no listener is set.
   */
  static final void onClick_aroundBody0(ErrorRetryClickListener listener,
      android.view.View view, JoinPoint joinpoint) {
    if (listener.outer.mOnViewClickListener != null) {
      listener.outer.mOnViewClickListener.OnRetryClick();
    }

  }

  ErrorRetryClickListener(MultipleStatusView outer) {
    this.outer = outer;

  }

  /**
   * Make join points.
   */
  private static void ajc$preClinit() {
    // Runs once from the static block, so ajc$tjp_0 is ready before the first click.
    Factory factory = new Factory("MultipleStatusView.java", ErrorRetryClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.garrora.publish.common.utils.data.MultipleStatusView"
            + "$5", "android.view.View", "view", "", "void"), 545);
  }


  @Override
  public void onClick(View view) {
    /*
    Rewritten aspect around advice.
     */
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
      Object[] args = new Object[]{this, view, joinPoint};
      aspectOnClick.aroundSetOnClick(
          new ErrorRetryClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
      // Tracking happens only when the advice returns without throwing.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    ajc$preClinit();
  }
}
