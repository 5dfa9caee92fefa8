/*
 * Click listener that showNoNetwork attaches to the no-network view's background; a click reports
 * a retry to the owning MultipleStatusView's OnViewClickListener. onClick builds a join point,
 * gives AspectOnClick's around advice a closure that runs onClick_aroundBody0, and then records
 * the click with SensorsDataAutoTrackHelper.
 */
package com.garrora.publish.common.utils.data;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NoNetworkRetryClickListener implements View.OnClickListener {

  /**
   * The owning view; its listener field is read at click time, not when this listener is created.
   */
  final MultipleStatusView outer;
  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  /**
   * Reached only through the closure's run, so the around advice decides whether it runs; it does
   * nothing when no listener is set.
   */
  static final void onClick_aroundBody0(NoNetworkRetryClickListener listener,
      android.view.View view, JoinPoint joinpoint) {
    if (listener.outer.mOnViewClickListener != null) {
      listener.outer.mOnViewClickListener.OnRetryClick();
    }

  }

  NoNetworkRetryClickListener(MultipleStatusView outer) {
    this.outer = outer;

  }

  /**
   * Make join points.
   */
  private static void ajc$preClinit() {
    // Called once from the static block, so the static part exists before onClick first uses it.
    Factory factory = new Factory("MultipleStatusView.java", NoNetworkRetryClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.garrora.publish.common.utils.data.MultipleStatusView"
            + "$2", "android.view.View", "view", "", "void"), 354);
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
          new NoNetworkRetryClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
      // Reached only when the advice returns without throwing.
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
