/*
 * Shows a full-width dialog pinned to the bottom of the screen with three text buttons: cancel
 * dismisses it, take-photo calls the listener's onClickLeft, and album calls onClickRight, each
 * passing the dialog. A click goes to onClick, which wraps the real handling in an AspectJ join
 * point and closure for the AspectOnClick around advice, then records the click with Sensors
 * tracking.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonSelectPhotoDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Static description of the onClick execution join point, built once in the static initializer
	 * and reused for every click.
	 */
	private static JoinPoint.StaticPart onClickStaticPart = null;

	private TextView cancelTv;
	private TextView takePhotoTv;
	private TextView selectFromAlbumTv;

	/**
	 * Callback for the take-photo and album buttons; only the listener constructor assigns it.
	 */
	private BaseCommonActionListener mBaseCommonActionListener;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("CommonSelectPhotoDialog.java", CommonSelectPhotoDialog.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.garrora.publish.common.dialog.CommonSelectPhotoDialog",
						"android.view.View", "v", "", "void"), 60);
	}

	public CommonSelectPhotoDialog(Context context) {
		super(context);
		initView(context);
	}

	public CommonSelectPhotoDialog(Context context, int themeResId) {
		super(context, themeResId);
		initView(context);
	}

	public CommonSelectPhotoDialog(Context context, BaseCommonActionListener baseCommonActionListener) {
		super(context);
		this.mBaseCommonActionListener = baseCommonActionListener;
		initView(context);
	}

	/**
	 * The content layout is set before the button lookups because findViewById searches that
	 * layout; the window is then stretched to full width, sized to its content and placed at the
	 * bottom.
	 */
	private void initView(Context context) {
		setContentView(R.layout.common_dialog_photo_select);
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			if (layoutParams != null) {
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				layoutParams.gravity = Gravity.BOTTOM;
				window.setAttributes(layoutParams);
			}
		}

		cancelTv = findViewById(R.id.cancel_tv);
		takePhotoTv = findViewById(R.id.take_photo_tv);
		selectFromAlbumTv = findViewById(R.id.select_from_album_tv);
		cancelTv.setOnClickListener(this);
		takePhotoTv.setOnClickListener(this);
		selectFromAlbumTv.setOnClickListener(this);
	}

	/**
	 * Dispatches by view id. The dialog is passed in explicitly because this static body is called
	 * from OnClickClosure rather than on an instance; the join point is not read here.
	 */
	static final void onClickAroundBody(CommonSelectPhotoDialog dialog, View v, JoinPoint joinPoint) {
		if (v.getId() == R.id.cancel_tv) {
			dialog.dismiss();
		} else if (v.getId() == R.id.take_photo_tv && dialog.mBaseCommonActionListener != null) {
			dialog.mBaseCommonActionListener.onClickLeft(dialog);
		} else if (v.getId() == R.id.select_from_album_tv && dialog.mBaseCommonActionListener != null) {
			dialog.mBaseCommonActionListener.onClickRight(dialog);
		}
	}

	// Runs the click body through the AspectOnClick aspect, then reports the click to Sensors.
	@Override
	public void onClick(View v) {
		try {
			// Builds the join point for this execution, with this dialog as both this and target
			// and v as the single argument.
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
			Object[] args = {this, v, joinPoint};
			// The closure carries dialog, view and join point; the handler body runs when the
			// aspect's around advice proceeds on it.
			aspectOnClick.aroundSetOnClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		} catch (Throwable throwable) {
			// Rethrows any throwable, checked ones included, without wrapping, since onClick
			// cannot declare checked exceptions.
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
