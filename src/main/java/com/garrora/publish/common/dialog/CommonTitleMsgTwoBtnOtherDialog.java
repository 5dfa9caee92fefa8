/*
 * Shows an optional title, a message and two buttons. Left and right taps go to the listener with
 * this dialog, or dismiss it when there is no listener. The title row is hidden when the title is
 * null or empty, and setWidth can be called after construction to fix the window width in dp.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garrora.publish.common.R;

/**
 * 通用标题、内容、双按钮弹窗，标题为空时隐藏
 */
public class CommonTitleMsgTwoBtnOtherDialog extends BaseDialog implements View.OnClickListener {

    private BaseCommonActionListener actionListener;

    public CommonTitleMsgTwoBtnOtherDialog(Context context, String title, String msg, String leftStr, String rightStr,
                                           BaseCommonActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        setContentView(R.layout.common_dialog_title_msg_two_btn);
        TextView titleTv = findViewById(R.id.tv_common_dialog_title);
        TextView msgTv = findViewById(R.id.tv_common_dialog_msg);
        TextView leftBtn = findViewById(R.id.tv_common_dialog_left_btn);
        TextView rightBtn = findViewById(R.id.tv_common_dialog_right_btn);
        titleTv.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either one collapses the title with GONE
        // instead of leaving blank space.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        msgTv.setText(msg);
        leftBtn.setText(leftStr);
        rightBtn.setText(rightStr);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    /**
     * 设置弹窗宽度，单位 dp
     */
    public void setWidth(float widthDp) {
        Window window = getWindow();
        if (window == null) {
            // Without a window there is nothing to size, so the call is ignored.
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Converts dp to pixels with the display density and truncates: 280 dp at density 2.75
        // gives 770 px, while 281 dp gives 772.75, stored as 772.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                getContext().getResources().getDisplayMetrics());
        window.setAttributes(lp);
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
