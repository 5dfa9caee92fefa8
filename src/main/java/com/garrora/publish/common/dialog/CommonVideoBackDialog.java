/*
 * Confirms leaving the video page with a message and two buttons. Texts and listener are supplied
 * after construction through setData and setBaseCommonActionListener, so until setData runs the
 * layout's own texts show. Left and right taps go to the listener with this dialog; without one, a
 * tap dismisses.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;

/**
 * 视频页返回确认弹窗：退出或继续学习
 */
public class CommonVideoBackDialog extends BaseDialog implements View.OnClickListener {

    private TextView msgTv;
    private TextView leftBtn;
    private TextView rightBtn;
    private BaseCommonActionListener actionListener;

    public CommonVideoBackDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_video_back);
        msgTv = findViewById(R.id.tv_common_dialog_msg);
        leftBtn = findViewById(R.id.tv_common_dialog_left_btn);
        rightBtn = findViewById(R.id.tv_common_dialog_right_btn);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    public void setData(String msg, String leftStr, String rightStr) {
        msgTv.setText(msg);
        leftBtn.setText(leftStr);
        rightBtn.setText(rightStr);
    }

    /**
     * Can be set at any time; the value read at tap time decides the behavior.
     */
    public void setBaseCommonActionListener(BaseCommonActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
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
