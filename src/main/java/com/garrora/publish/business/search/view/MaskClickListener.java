/*
 * Handles taps on the dimmed mask behind the drawer. They pass through the same AspectOnClick
 * around advice and click tracking as the drawer's other buttons, but the body is empty.
 * Registering the listener still matters: setOnClickListener makes the mask clickable, so taps
 * outside the drawer are absorbed instead of reaching the views underneath.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 点击背景，不做处理
class MaskClickListener implements View.OnClickListener {
					final MultipleCategoryChoicesDrawerView outer;
					
					MaskClickListener(final MultipleCategoryChoicesDrawerView outer){
						this.outer = outer;
					}

					/**
					 * Neither selects nor hides, so the drawer stays open and checkedFilterItem is
					 * unchanged.
					 */
					static final void onClickBody(final MaskClickListener listener, View v, JoinPoint ajc$thisJoinPoint){

					}


    private static JoinPoint.StaticPart tjp = null;

    private static void preClinit() {
        Factory factory = new Factory("MultipleCategoryChoicesDrawerView.java", MaskClickListener.class);
        tjp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MultipleCategoryChoicesDrawerView$2", "android.view.View", "v", "", "void"), 100);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The closure must receive this, the view and the join point in that order, to match
            // how MaskClickListenerAjcClosure1 unpacks them.
            aspect.aroundSetOnClick(new MaskClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
         preClinit();
    }
}
