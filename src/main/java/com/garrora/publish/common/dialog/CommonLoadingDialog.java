/*
 * Shows the loading layout as a dialog with an optional message line. The constructors fix
 * cancelability and the message once. showDialog and dismissDialog then toggle the dialog and skip
 * calls that would repeat its current state.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;

/**
 * 通用加载弹窗
 */
public class CommonLoadingDialog extends BaseDialog {

    public CommonLoadingDialog(Context context) {
        this(context, false, false, "");
    }

    /**
     * @param cancelable 点击外部和返回键能否关闭
     * @param showMsg    是否显示提示文字
     * @param msg        提示文字
     */
    public CommonLoadingDialog(Context context, boolean cancelable, boolean showMsg, String msg) {
        super(context);
        setContentView(R.layout.common_dialog_loading);
        // The same flag is passed for both outside touches and the back key.
        setCanceledOnTouchOutsideAndKeyBack(cancelable, cancelable);
        TextView msgTv = findViewById(R.id.tv_common_loading_msg);
        // The message appears only if asked for and non-empty: showMsg true with an empty msg
        // still hides the line.
        if (showMsg && !TextUtils.isEmpty(msg)) {
            msgTv.setText(msg);
            msgTv.setVisibility(View.VISIBLE);
        } else {
            msgTv.setVisibility(View.GONE);
        }
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isShow() {
        return isShowing();
    }
}
