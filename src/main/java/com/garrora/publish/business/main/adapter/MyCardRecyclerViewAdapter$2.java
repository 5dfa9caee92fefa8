/*
 * Click handler for the solve-problems card's button, created in onBindData for position 1.
 * onClick builds a join point, hands a closure over the handler, view and join point to
 * AspectOnClick.aroundSetOnClick, which can run onClick_aroundBody0, then reports the click to
 * Sensors tracking. The body forwards the adapter's current button codes to
 * OnClickItemButtonListener.
 */
package com.garrora.publish.business.main.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyCardRecyclerViewAdapter$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MyCardRecyclerViewAdapter this$0;
    final int val$position;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyCardRecyclerViewAdapter.java", MyCardRecyclerViewAdapter$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.adapter.MyCardRecyclerViewAdapter$2", "android.view.View", "v", "", "void"), 151);
    }

    static {
        ajc$preClinit();
    }

    MyCardRecyclerViewAdapter$2(MyCardRecyclerViewAdapter this$0, int position) {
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
            aspectOnClick.aroundSetOnClick(new MyCardRecyclerViewAdapter$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void onClick_aroundBody0(MyCardRecyclerViewAdapter$2 ajc$this, View view, JoinPoint ajc$thisJoinPoint) {
        // No view or no listener set: the click is dropped.
        if (view == null || ajc$this.this$0.onClickItemButtonListener == null) {
            return;
        }
        // Codes are read at click time from the adapter, and the test-paper count is always sent
        // as 0 from this button.
        ajc$this.this$0.onClickItemButtonListener.onItemButtonClick(ajc$this.val$position, ajc$this.this$0.SOLVE_PROBLEMS_TYPE_BUTTON, ajc$this.this$0.TEST_PAPER_TYPE_BUTTON, ajc$this.this$0.userEquityType, 0);
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
