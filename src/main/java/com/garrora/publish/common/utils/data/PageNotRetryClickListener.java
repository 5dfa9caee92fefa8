/*
 * Click listener that showPageNot attaches to the page-not view's background; a click reports a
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

class PageNotRetryClickListener implements View.OnClickListener {

  /**
   * The owning view; its listener is looked up on each click, so a listener replaced later is the
   * one that gets called.
   */
  final MultipleStatusView outer;
  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  /**
   * Runs only when the advice calls the closure; a null listener makes the click a no-op.
   */
  static final void onClick_aroundBody0(PageNotRetryClickListener listener,
      android.view.View view, JoinPoint joinpoint) {
    if (listener.outer.mOnViewClickListener != null) {
      listener.outer.mOnViewClickListener.OnRetryClick();
    }

  }

  PageNotRetryClickListener(MultipleStatusView outer) {
    this.outer = outer;

  }

  /**
   * Make join points.
   */
  private static void ajc$preClinit() {
    // Runs once at class load, from the static block, so every onClick finds ajc$tjp_0 already
    // set.
    Factory factory = new Factory("MultipleStatusView.java", PageNotRetryClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.garrora.publish.common.utils.data.MultipleStatusView"
            + "$3", "android.view.View", "view", "", "void"), 400);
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
          new PageNotRetryClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
      // Click tracking follows the advice and is skipped if the advice throws.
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
