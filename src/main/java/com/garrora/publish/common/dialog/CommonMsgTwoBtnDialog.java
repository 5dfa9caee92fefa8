/*
 * Shows a message with left and right buttons, both texts set once in the constructor. Each tap is
 * routed by view id to onClickLeft or onClickRight with this dialog, so the caller decides whether
 * it closes. A null listener makes either button simply dismiss.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;

/**
 * 通用双按钮提示弹窗：一段提示文字，左右两个按钮
 */
public class CommonMsgTwoBtnDialog extends BaseDialog implements View.OnClickListener {

    private BaseCommonActionListener actionListener;

    public CommonMsgTwoBtnDialog(Context context, String msg, String leftStr, String rightStr, BaseCommonActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        setContentView(R.layout.common_dialog_msg_two_btn);
        TextView msgTv = findViewById(R.id.tv_common_dialog_msg);
        TextView leftBtn = findViewById(R.id.tv_common_dialog_left_btn);
        TextView rightBtn = findViewById(R.id.tv_common_dialog_right_btn);
        msgTv.setText(msg);
        leftBtn.setText(leftStr);
        rightBtn.setText(rightStr);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This check comes before the id test, so with no listener both buttons behave the same.
        if (actionListener == null) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.tv_common_dialog_left_btn) {
            actionListener.onClickLeft(this);
        } else if (v.getId() == R.id.tv_common_dialog_right_btn) {
            actionListener.onClickRight(this);
        }
    }
}
