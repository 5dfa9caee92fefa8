/*
 * Handles the add button the same way as the remove listener. onClick wraps the work in an
 * AddImagesClosure, gives it to AspectOnClick.aroundSetOnClick, and then records the click.
 * handleClick appends defaultCardNum new image views to the shared container. It then adds the
 * same number to the activity's lastNum and refreshes the label.
 */
package com.garrora.publish.dokit.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddImagesClickListener
    implements View.OnClickListener {

	private final TestBitmapActivity activity;
	private final LinearLayout imageContainer;

	private static JoinPoint.StaticPart clickJoinPoint = null;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("TestBitmapActivity.java", AddImagesClickListener.class);
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.dokit.activity.TestBitmapActivity$4", "android.view.View", "view", "", "void"), 111);
	}

	AddImagesClickListener(final TestBitmapActivity activity, final LinearLayout imageContainer) {
		this.activity = activity;
		this.imageContainer = imageContainer;
	}

	final static void handleClick(AddImagesClickListener listener, View view, JoinPoint joinPoint) {
    
        // Example: with the default 10 and lastNum 0, one click adds 10 views and the label shows
        // 10. A second click adds 10 more and the label shows 20.
        for (int i = 0; i < listener.activity.defaultCardNum; i++) {
            ImageView imageView = new ImageView(listener.activity);
            // The drawable is decoded again for every view, so each image holds its own Bitmap
            // rather than sharing one.
            Bitmap bitmap = BitmapFactory.decodeResource(listener.activity.getResources(), R.drawable.common_background);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
            listener.imageContainer.addView(imageView,new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,600));
        }
        listener.activity.lastNum += listener.activity.defaultCardNum;
        listener.activity.setCountText();
    
    }
	@Override
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
			AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
			// This index order is what AddImagesClosure.run expects.
			Object[] stateArray = {this, view, point};
			aspectOnClick.aroundSetOnClick(new AddImagesClosure(stateArray).linkClosureAndJoinPoint(69648));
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
