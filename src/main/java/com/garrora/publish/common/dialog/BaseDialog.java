package com.garrora.publish.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import android.app.Dialog;

import com.garrora.publish.common.R;

/**
 * 通用弹窗基类
 */
public class BaseDialog extends Dialog {

    private boolean keyBackCancel = true;
    protected Context context;

    public BaseDialog(Context context) {
        this(context, R.style.CommonRemindDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 点击外部和返回键是否可以关闭弹窗
     */
    public void setCanceledOnTouchOutsideAndKeyBack(boolean touchOutside, boolean keyBack) {
        keyBackCancel = keyBack;
        setCancelable(touchOutside || keyBack);
        setCanceledOnTouchOutside(touchOutside);
    }

    /**
     * 弹窗铺满全屏
     */
    public void setFullscreen() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onBackPressed() {
        if (keyBackCancel) {
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        super.show();
        DialogManager.getInstance().addDialog(this);
    }

    @Override
    public void dismiss() {
        DialogManager.getInstance().removeDialog(this);
        super.dismiss();
    }
}
