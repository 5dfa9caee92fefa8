/*
 * Shows a message with one centered button whose text comes from the caller. A tap on that button
 * goes to the listener, which receives the dialog and must dismiss it itself; without a listener
 * the tap just dismisses. setMsgTVStr replaces the message after creation.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;

/**
 * 通用单按钮提示弹窗：一段提示文字和一个按钮
 */
public class CommonMsgOneBtnDialog extends BaseDialog implements View.OnClickListener {

    private TextView msgTv;
    private TextView centerBtn;
    private BaseCommonOneActionListener actionListener;

    public CommonMsgOneBtnDialog(Context context, String msg, String btnStr, BaseCommonOneActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        setContentView(R.layout.common_dialog_msg_one_btn);
        msgTv = findViewById(R.id.tv_common_dialog_msg);
        centerBtn = findViewById(R.id.tv_common_dialog_center_btn);
        msgTv.setText(msg);
        centerBtn.setText(btnStr);
        centerBtn.setOnClickListener(this);
    }

    public void setMsgTVStr(String msg) {
        if (msgTv != null) {
            msgTv.setText(msg);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_common_dialog_center_btn) {
            // With a listener, the dialog stays open after the tap unless the listener closes it.
            if (actionListener != null) {
                actionListener.onCenterClick(this);
            } else {
                dismiss();
            }
        }
    }
}
