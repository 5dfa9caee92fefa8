/*
 * Shows a two-button confirm dialog and routes taps to a BaseCommonActionListener. The constructor
 * sets the layout, whether a touch outside cancels, and the click handlers. onClick maps the agree
 * view to onClickLeft and the cancel view to onClickRight.
 */
package com.garrora.publish.business.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.BaseDialog;

/**
 * 上传本地日志的确认弹窗：左边同意上传，右边取消
 */
public class BookAlertDialog extends BaseDialog implements View.OnClickListener {

    private final BaseCommonActionListener actionListener;

    public BookAlertDialog(Context context, boolean cancelOutside, BaseCommonActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        // The layout must be set before findViewById, or both lookups below return null.
        setContentView(R.layout.main_dialog_book_alert);
        setCanceledOnTouchOutside(cancelOutside);
        TextView agree = findViewById(R.id.tv_book_alert_agree);
        TextView cancel = findViewById(R.id.tv_book_alert_cancel);
        agree.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, either button just dismisses the dialog.
        if (actionListener == null) {
            dismiss();
            return;
        }
        // With a listener, onClick never calls dismiss; the listener receives this dialog instead.
        if (v.getId() == R.id.tv_book_alert_agree) {
            actionListener.onClickLeft(this);
        } else if (v.getId() == R.id.tv_book_alert_cancel) {
            actionListener.onClickRight(this);
        }
    }
}
