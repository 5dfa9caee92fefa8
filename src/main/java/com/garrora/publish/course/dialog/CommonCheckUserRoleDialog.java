/*
 * Shows a full-width confirmation sheet anchored to the bottom, with cancel and submit buttons;
 * both dismiss it, and submit also notifies an optional OnSelectActionListener. Clicks do not run
 * handleClick directly. onClick packs the dialog, the view and an AspectJ join point into an
 * OnClickClosure and passes it to AspectOnClick.aroundSetOnClick, which reaches handleClick
 * through the closure's run. The static join-point description is built once, before any instance
 * exists. Every constructor calls initView after super, so the views exist before any listener is
 * set.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.course.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonCheckUserRoleDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set once by initStaticParts from the static block, and shared by every instance when a
     * per-click join point is built.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private TextView cancelTv;
    private TextView tvSubmit;

    /**
     * 实现动作回调
     */
    private OnSelectActionListener mOnSelectActionListener;

    static {
        initStaticParts();
    }

    // Describes onClick as a join point for the click aspect
    private static void initStaticParts() {
        Factory factory = new Factory("CommonCheckUserRoleDialog.java", CommonCheckUserRoleDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.dialog.CommonCheckUserRoleDialog",
                        "android.view.View", "v", "", "void"), 68);
    }

    public CommonCheckUserRoleDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonCheckUserRoleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CommonCheckUserRoleDialog(@NonNull Context context, OnSelectActionListener listener) {
        super(context);
        this.mOnSelectActionListener = listener;
        initView(context);
    }

    public void setOnSelectActionListener(OnSelectActionListener onSelectActionListener) {
        this.mOnSelectActionListener = onSelectActionListener;
    }

    private void initView(Context mContext) {
        setContentView(R.layout.main_dialog_check_user_role);
        // getWindow and its attributes are both null-checked; if either is missing, the sheet
        // keeps the theme's default size and position.
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams layoutParams = w.getAttributes();
            if (null != layoutParams) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                w.setAttributes(layoutParams);
            }
        }

        cancelTv = findViewById(R.id.tv_check_user_cancel);
        tvSubmit = findViewById(R.id.tv_check_user_submit);
        cancelTv.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Package-visible and static so that OnClickClosure can call it. On submit the dialog is
     * dismissed before the callback runs, and a null listener makes submit behave like cancel.
     * Views with other ids do nothing.
     */
    static final void handleClick(CommonCheckUserRoleDialog dialog, View v, JoinPoint point) {
        if (v.getId() == R.id.tv_check_user_cancel) {
            dialog.dismiss();
        } else if (v.getId() == R.id.tv_check_user_submit) {
            dialog.dismiss();
            OnSelectActionListener listener = dialog.mOnSelectActionListener;
            if (listener != null) {
                listener.onSelectSubmit();
            }
        }
    }

    // The click is routed through the AspectOnClick aspect, which decides whether handleClick runs
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            // The element order must match the casts in OnClickClosure.run: dialog at 0, view at
            // 1, join point at 2.
            Object[] state = {this, v, point};
            click.aroundSetOnClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 用来暴露选择事件
     */
    public interface OnSelectActionListener {
        /**
         * 当选择显示按钮 进行回调
         */
        void onSelectSubmit();

    }
}
