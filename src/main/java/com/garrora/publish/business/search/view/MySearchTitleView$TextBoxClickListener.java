/*
 * Click listener for the result TextView that returns the bar to edit mode. onClick packs the work
 * into a closure for AspectOnClick and then reports the click to Sensors tracking. onClickAround
 * moves the shown text back into the outer view's edit field.
 */
package com.garrora.publish.business.search.view;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.search.track.SearchTrackUtil;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.EditTextUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MySearchTitleView$TextBoxClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart onClickJoinPoint;

   @Override
   public void onClick(View view) {
      try {
         MySearchTitleView$TextBoxClickListener$OnClickClosure closure = new MySearchTitleView$TextBoxClickListener$OnClickClosure(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)});
         AspectOnClick aspect = AspectOnClick.aspectOf();
         aspect.aroundSetOnClick(closure.linkClosureAndJoinPoint(69648));
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   final MySearchTitleView outer;
   /**
    * The TextView this listener edits; setTextBoxDataClick passes txDataSearchEdit here.
    */
   final TextView textView;

   MySearchTitleView$TextBoxClickListener(MySearchTitleView searchTitleView, TextView textView) {
      this.outer = searchTitleView;
      this.textView = textView;
   }

   /**
    * Switches to edit mode unconditionally, unlike RlvClickListener, which first checks that
    * edSearch is GONE; 0 is VISIBLE and 8 is GONE.
    */
   static final void onClickAround(MySearchTitleView$TextBoxClickListener listener, View view, JoinPoint joinPoint) {
      listener.outer.edSearch.setVisibility(0);
      listener.textView.setVisibility(8);
      String txDataStrings = listener.textView.getText().toString();
      listener.outer.edSearch.setText(txDataStrings);
      EditTextUtils.openKeyboard(listener.outer.edSearch);
      // The cursor goes to the end only for text of at most 60 characters, so "ab" puts it at 2.
      if (txDataStrings.length() <= 60) {
         listener.outer.edSearch.setSelection(txDataStrings.length());
      }

      listener.outer.txSearch.setVisibility(0);
      listener.outer.ivSingleDoubleSwitch.setVisibility(8);
      // Reports a result box show event here, not the box click event that the container listener
      // sends.
      SearchTrackUtil.searchResultBoxShow(txDataStrings);
   }

   private static void initJoinPoint() {
      Factory factory = new Factory("MySearchTitleView.java", MySearchTitleView$TextBoxClickListener.class);
      onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MySearchTitleView$4", "android.view.View", "v", "", "void"), 367);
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
