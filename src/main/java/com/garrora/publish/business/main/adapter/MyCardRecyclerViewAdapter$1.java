/*
 * Click handler for the test-paper card's button, created in onBindData for position 0. onClick
 * builds a join point, hands a closure over the handler, view and join point to
 * AspectOnClick.aroundSetOnClick, which can run onClick_aroundBody0, then reports the click to
 * Sensors tracking. The body forwards the adapter's current fields to OnClickItemButtonListener.
 */
package com.garrora.publish.business.main.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyCardRecyclerViewAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MyCardRecyclerViewAdapter this$0;
    final int val$position;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyCardRecyclerViewAdapter.java", MyCardRecyclerViewAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.adapter.MyCardRecyclerViewAdapter$1", "android.view.View", "v", "", "void"), 121);
    }

    static {
        ajc$preClinit();
    }

    MyCardRecyclerViewAdapter$1(MyCardRecyclerViewAdapter this$0, int position) {
        this.this$0 = this$0;
        this.val$position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The listener call goes through this closure, so it happens when aroundSetOnClick
            // runs the closure.
            aspectOnClick.aroundSetOnClick(new MyCardRecyclerViewAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable thrown) {
            // Lets any Throwable from the around call pass out of onClick without declaring it.
            throw rethrow$(thrown);
        }
    }

    static final void onClick_aroundBody0(MyCardRecyclerViewAdapter$1 ajc$this, View view, JoinPoint ajc$thisJoinPoint) {
        // No view or no listener set: the click is dropped.
        if (view == null || ajc$this.this$0.onClickItemButtonListener == null) {
            return;
        }
        // The codes and count are read now, at click time, so they reflect the adapter's latest
        // bind rather than the bind that created this handler.
        ajc$this.this$0.onClickItemButtonListener.onItemButtonClick(ajc$this.val$position, ajc$this.this$0.SOLVE_PROBLEMS_TYPE_BUTTON, ajc$this.this$0.TEST_PAPER_TYPE_BUTTON, ajc$this.this$0.userEquityType, ajc$this.this$0.testPaperCanUseNum);
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
