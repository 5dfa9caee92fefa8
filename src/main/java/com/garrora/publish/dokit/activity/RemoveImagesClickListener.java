/*
 * Handles the remove button by passing the work to the AspectOnClick aspect. onClick builds a join
 * point for the click and packs this listener, the view and that join point into a state array. It
 * then hands a RemoveImagesClosure to aroundSetOnClick. handleClick runs only when that closure's
 * run is called; it empties the container, including the startup image, and resets the activity's
 * count to 0.
 */
package com.garrora.publish.dokit.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemoveImagesClickListener
    implements View.OnClickListener {

	private final TestBitmapActivity activity;
	private final LinearLayout imageContainer;

	private static JoinPoint.StaticPart clickJoinPoint = null;

	static {
		// The static join-point data is built once, when the class loads, before any click can use
		// it.
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("TestBitmapActivity.java", RemoveImagesClickListener.class);
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.dokit.activity.TestBitmapActivity$3", "android.view.View", "view", "", "void"), 101);
	}

	RemoveImagesClickListener(final TestBitmapActivity activity, final LinearLayout imageContainer) {
		this.activity = activity;
		this.imageContainer = imageContainer;
	}

	final static void handleClick(RemoveImagesClickListener listener, View view, JoinPoint joinPoint) {
    
        listener.imageContainer.removeAllViews();
        listener.activity.lastNum = 0;
        listener.activity.setCountText();
    
    }
	@Override
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
			AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
			// This order must match the indices that RemoveImagesClosure.run reads.
			Object[] stateArray = {this, view, point};
			aspectOnClick.aroundSetOnClick(new RemoveImagesClosure(stateArray).linkClosureAndJoinPoint(69648));
			// Click tracking runs after aroundSetOnClick returns, whether or not the closure was
			// run.
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable unchecked
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
