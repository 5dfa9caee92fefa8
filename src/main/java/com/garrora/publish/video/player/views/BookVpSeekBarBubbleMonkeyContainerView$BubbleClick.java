/*
 * Handles a click on a word bubble by passing the seek-and-notify body through AspectOnClick as an
 * around advice, then reporting the click to SensorsDataAutoTrackHelper. The static part built
 * once at class load describes onClick, and each call's join point is made from it.
 */
package com.garrora.publish.video.player.views;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.video.player.dot.VideoDotListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BookVpSeekBarBubbleMonkeyContainerView$BubbleClick implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   /**
    * The container and dot record captured when the bubble was created.
    */
   final BookVpSeekBarBubbleMonkeyContainerView containerView;
   final VideoDotListBean.InterActData actData;

   static {
      ajc$preClinit();
   }

   BookVpSeekBarBubbleMonkeyContainerView$BubbleClick(final BookVpSeekBarBubbleMonkeyContainerView containerView, final VideoDotListBean.InterActData actData) {
      this.containerView = containerView;
      this.actData = actData;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("BookVpSeekBarBubbleMonkeyContainerView.java", BookVpSeekBarBubbleMonkeyContainerView$BubbleClick.class);
      JoinPoint.StaticPart staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.video.player.views.BookVpSeekBarBubbleMonkeyContainerView$BubbleClick", "android.view.View", "v", "", "void"), 244);
      ajc$tjp_0 = staticPart;
   }

   // Original click body: jump the seekbar to the dot and notify the listener
   static final void onClick_aroundBody0(BookVpSeekBarBubbleMonkeyContainerView$BubbleClick listener, View view, JoinPoint joinPoint) {
      // Acts only when a listener is set: moves the seekbar to dot_start_time cast to int, then
      // passes the same value to the listener.
      if (listener.containerView.seekBarBubbleListener != null) {
         listener.containerView.setSeekBarProgress((int) listener.actData.dot_start_time);
         listener.containerView.seekBarBubbleListener.onProgressChanged((int) listener.actData.dot_start_time);
      }

   }

   @Override
   public void onClick(View v) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
         AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
         // The array order matches what AjcClosure1.run reads back: listener, view, join point.
         Object[] closureState = new Object[]{this, v, joinPoint};
         // The body runs only if the advice calls the closure's run; the tracking call below
         // happens either way unless the advice throws.
         aspectOnClick.aroundSetOnClick(new BookVpSeekBarBubbleMonkeyContainerView$3$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      } catch (Throwable throwable) {
         // Throwables, checked ones included, leave onClick as they are rather than wrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
