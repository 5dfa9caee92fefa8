/*
 * Click listener for the result box container, bringing the bar back from result mode to edit
 * mode. onClick packs the work into a closure for AspectOnClick and then reports the click to
 * Sensors tracking. onClickAround does the work on the outer MySearchTitleView's package-private
 * views.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.search.track.SearchTrackUtil;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.EditTextUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MySearchTitleView$RlvClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart onClickJoinPoint;

   @Override
   public void onClick(View v) {
      try {
         // The state array's order, {this, v, join point}, must match the casts in the closure's
         // run.
         MySearchTitleView$RlvClickListener$OnClickClosure closure = new MySearchTitleView$RlvClickListener$OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)});
         AspectOnClick aspect = AspectOnClick.aspectOf();
         aspect.aroundSetOnClick(closure.linkClosureAndJoinPoint(69648));
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   final MySearchTitleView outer;

   MySearchTitleView$RlvClickListener(MySearchTitleView searchTitleView) {
      this.outer = searchTitleView;
   }

   static final void onClickAround(MySearchTitleView$RlvClickListener listener, View v, JoinPoint joinPoint) {
      // Acts only in result mode, when edSearch is GONE (8): it copies the shown result into
      // edSearch, opens the keyboard and restores edit mode's visibility (0 is VISIBLE).
      if (listener.outer.edSearch.getVisibility() == 8) {
         listener.outer.edSearch.setVisibility(0);
         listener.outer.txDataSearchEdit.setVisibility(8);
         String txDataStrings = listener.outer.txDataSearchEdit.getText().toString();
         listener.outer.edSearch.setText(txDataStrings);
         EditTextUtils.openKeyboard(listener.outer.edSearch);
         // The cursor moves to the end only for text of at most 60 characters, so "math" puts it
         // at 4; longer text keeps whatever selection setText left.
         if (txDataStrings.length() <= 60) {
            listener.outer.edSearch.setSelection(txDataStrings.length());
         }

         listener.outer.txSearch.setVisibility(0);
         listener.outer.ivSingleDoubleSwitch.setVisibility(8);
         SearchTrackUtil.searchResultBoxClick(txDataStrings);
      }

      // Runs on every click, so tapping the box while already editing still brings up the
      // keyboard.
      EditTextUtils.openKeyboard(listener.outer.edSearch);
   }

   private static void initJoinPoint() {
      Factory factory = new Factory("MySearchTitleView.java", MySearchTitleView$RlvClickListener.class);
      onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MySearchTitleView$1", "android.view.View", "v", "", "void"), 98);
   }

   static {
      initJoinPoint();
   }

   // 将受检异常原样抛出
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
