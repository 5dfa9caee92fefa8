/*
 * Presents an update prompt whose body text and close control are set through setUpdateData, and
 * forwards its two tap targets to a registered UpdateAppDialogClickListener. Views are bound in
 * the constructor, so setters work right after construction. The dialog never dismisses itself;
 * that is left to the listener, which receives the Dialog.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

/**
 * <pre>
 *     desc   : 更新App的弹框
 * </pre>
 */
public class UpdateAppDialog extends BaseDialog implements View.OnClickListener {

	private View closeView;
	private ImageView btnIv;
	private TextView centerTv;
	private UpdateAppDialogClickListener listener;

	public UpdateAppDialog(Context context) {
		super(context);
		initView();
	}


	private void initView() {

		setContentView(R.layout.common_dialog_update_app);
		closeView = findViewById(R.id.dialog_upadate_app_close_view);
		centerTv = findViewById(R.id.dialog_upadate_app_center_tv);
		centerTv.setTypeface(FontUtils.getTypefaceForDefault());
		// Lets long update text scroll inside the text view instead of overflowing the dialog.
		centerTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		btnIv = findViewById(R.id.dialog_upadate_app_btn_iv);
		btnIv.setOnClickListener(this);
		closeView.setOnClickListener(this);

	}


	public void setUpdateAppDialogClickListener(UpdateAppDialogClickListener listener) {
		this.listener = listener;
	}


	@Override
	public void onClick(View v) {
		// With no listener set, both taps are ignored and the dialog stays open.
		if (v.getId() == R.id.dialog_upadate_app_btn_iv) {
			if (listener != null) listener.onUpdateClick(this);
		} else if (v.getId() == R.id.dialog_upadate_app_close_view) {
			if (listener != null) listener.onCloseClick(this);
		}
	}


	/**
	 * Any needupdate other than 2, such as 0 or 1, leaves the close view visible, and calling
	 * again updates both the text and the visibility.
	 */
	public void setUpdateData(int needupdate, String remark) {
		if (centerTv != null) centerTv.setText(remark);
		// 类型为 2 时隐藏关闭按钮
		if (needupdate == 2) {
			if (closeView != null) closeView.setVisibility(View.GONE);
		} else {
			if (closeView != null) closeView.setVisibility(View.VISIBLE);
		}
	}

	public interface UpdateAppDialogClickListener {
		/**
		 * 点击更新
		 */
		void onUpdateClick(Dialog dialog);

		/**
		 * 点击关闭
		 */
		void onCloseClick(Dialog dialog);
	}


}
