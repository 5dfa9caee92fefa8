/*
 * Handles taps on the drawer's back icon. onClick wraps the real work, onClickBody, in a closure
 * and hands it to AspectOnClick's around advice, then records the click with
 * SensorsDataAutoTrackHelper. The body reports null to the selection listener, meaning nothing was
 * chosen, and then hides the drawer.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 返回
class BackClickListener implements View.OnClickListener {
					final MultipleCategoryChoicesDrawerView outer;
					
					BackClickListener(final MultipleCategoryChoicesDrawerView outer){
						this.outer = outer;
					}

					/**
					 * Static, so the closure can call it with the listener passed in; the listener
					 * is notified before hide starts the slide-out.
					 */
					static final void onClickBody(final BackClickListener listener, View v, JoinPoint ajc$thisJoinPoint){
						if (listener.outer.onClickItemListener != null) {
							listener.outer.onClickItemListener.onItemSelected(null);
						}
						listener.outer.hide();
					}


    /**
     * Set once by the static initializer, so every click reuses the same static join-point part.
     */
    private static JoinPoint.StaticPart tjp = null;

    private static void preClinit() {
        Factory factory = new Factory("MultipleCategoryChoicesDrawerView.java", BackClickListener.class);
        tjp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MultipleCategoryChoicesDrawerView$1", "android.view.View", "v", "", "void"), 90);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundSetOnClick(new BackClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast lets a checked Throwable leave onClick unchanged, without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
         preClinit();
    }
}
