/*
 * Click listener that showDataNot attaches to the data-not view's background; a click reports a
 * retry to the owning MultipleStatusView's OnViewClickListener. onClick builds a join point, gives
 * AspectOnClick's around advice a closure that runs onClick_aroundBody0, and then records the
 * click with SensorsDataAutoTrackHelper.
 */
package com.garrora.publish.common.utils.data;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DataNotRetryClickListener implements View.OnClickListener {

  /**
   * The owning view; its listener field is read at click time, so a later setOnViewClickListener
   * call takes effect here.
   */
  final MultipleStatusView outer;
  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  /**
   * Reached only via the closure's run, so the advice decides whether it runs; it does nothing
   * without a listener.
   */
  static final void onClick_aroundBody0(DataNotRetryClickListener listener,
      android.view.View view, JoinPoint joinpoint) {
    if (listener.outer.mOnViewClickListener != null) {
      listener.outer.mOnViewClickListener.OnRetryClick();
    }

  }

  DataNotRetryClickListener(MultipleStatusView outer) {
    this.outer = outer;

  }

  /**
   * Make join points.
   */
  private static void ajc$preClinit() {
    // Called once from the static block, before any onClick uses ajc$tjp_0.
    Factory factory = new Factory("MultipleStatusView.java", DataNotRetryClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.garrora.publish.common.utils.data.MultipleStatusView"
            + "$4", "android.view.View", "view", "", "void"), 463);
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
          new DataNotRetryClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
      // Runs only after the advice returns normally.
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
