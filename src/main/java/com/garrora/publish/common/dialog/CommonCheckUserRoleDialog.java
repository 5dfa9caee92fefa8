package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garrora.publish.common.R;

/**
 * 家长身份验证提示弹窗，底部弹出，取消和去验证两个按钮
 */
public class CommonCheckUserRoleDialog extends BaseDialog implements View.OnClickListener {

    private OnSelectActionListener mOnSelectActionListener;

    public CommonCheckUserRoleDialog(Context context) {
        super(context);
        initView();
    }

    public CommonCheckUserRoleDialog(Context context, OnSelectActionListener listener) {
        super(context);
        this.mOnSelectActionListener = listener;
        initView();
    }

    public void setOnSelectActionListener(OnSelectActionListener onSelectActionListener) {
        this.mOnSelectActionListener = onSelectActionListener;
    }

    private void initView() {
        setContentView(R.layout.common_dialog_check_user_role);
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams layoutParams = w.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            w.setAttributes(layoutParams);
        }
        findViewById(R.id.tv_check_user_cancel).setOnClickListener(this);
        findViewById(R.id.tv_check_user_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        OnSelectActionListener listener = mOnSelectActionListener;
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_check_user_cancel) {
            listener.onCancel();
        } else if (v.getId() == R.id.tv_check_user_submit) {
            listener.onSelectSubmit();
        }
        listener.onSelectAction();
    }

    /**
     * 选择事件回调
     */
    public interface OnSelectActionListener {
        /**
         * 点击去验证
         */
        default void onSelectSubmit() {
        }

        /**
         * 点击取消
         */
        default void onCancel() {
        }

        /**
         * 任一按钮点击后
         */
        default void onSelectAction() {
        }
    }
}
