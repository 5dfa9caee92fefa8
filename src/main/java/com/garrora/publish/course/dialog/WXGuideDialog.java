/*
 * Shows a centered, full-width guide dialog with a background image from the config and close and
 * go-to buttons. Clicks reach onClick, which wraps them in an AspectJ join point and passes them
 * to the AspectOnClick around advice; when the advice proceeds, WXGuideDialogClickClosure calls
 * onClickBody with the stored arguments. onClickBody dismisses on any of the three views, and the
 * go-to button then either calls the registered OnGotoActionListener or, if none is set, hands the
 * stored config to DiversionUtils.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.ConfigDataBean;
import com.garrora.publish.course.utils.DiversionUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 微信引导弹窗
 */
public class WXGuideDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Static description of onClick, built once in the static block and shared by every join point
     * created on click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private OnGotoActionListener mOnGotoActionListener;
    public AppCompatImageView ivBackground;
    private LinearLayout llGoto;
    private AppCompatImageView ivBottomClose;
    private AppCompatImageView ivRightClose;

    private ConfigDataBean configDataBean;
    private Context context;

    static {
        initJoinPoints();
    }

    // Join point describing onClick for the click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("WXGuideDialog.java", WXGuideDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.dialog.WXGuideDialog",
                        "android.view.View", "v", "", "void"), 80);
    }

    /**
     * initView runs before context and configDataBean are assigned, so it uses its parameters;
     * onClickBody reads the fields later, at click time, when both are set.
     */
    public WXGuideDialog(Context context, boolean isLandscape, ConfigDataBean configDataBean) {
        super(context);
        initView(context, isLandscape, configDataBean);
        this.context = context;
        this.configDataBean = configDataBean;
    }

    public void setOnSelectActionListener(OnGotoActionListener onSelectActionListener) {
        mOnGotoActionListener = onSelectActionListener;
    }

    private void initView(Context context, boolean isLandscape, ConfigDataBean configDataBean) {
        setContentView(R.layout.main_dialog_wx_guide);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                // Width fills the screen while height follows the content.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(layoutParams);
            }
        }

        ivBottomClose = findViewById(R.id.iv_close_bottom);
        ivRightClose = findViewById(R.id.iv_close_right);
        // Landscape shows the right-hand close icon and portrait the bottom one, so exactly one
        // close icon is visible.
        if (isLandscape) {
            ivBottomClose.setVisibility(View.GONE);
            ivRightClose.setVisibility(View.VISIBLE);
        } else {
            ivBottomClose.setVisibility(View.VISIBLE);
            ivRightClose.setVisibility(View.GONE);
        }
        ivBackground = findViewById(R.id.iv_background);
        llGoto = findViewById(R.id.ll_go_to_get);

        ivBottomClose.setOnClickListener(this);
        ivRightClose.setOnClickListener(this);
        llGoto.setOnClickListener(this);

        // configDataBean must be non-null here, since Image is read without a check.
        ImageLoadingUtil.loadImg(context, configDataBean.Image, ivBackground);
    }

    /**
     * The dismiss comes first in every branch, so the dialog is closed whatever the listener or
     * jump does; other view ids do nothing.
     */
    static final void onClickBody(WXGuideDialog dialog, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.iv_close_bottom) {
            dialog.dismiss();
        } else if (v.getId() == R.id.iv_close_right) {
            dialog.dismiss();
        } else if (v.getId() == R.id.ll_go_to_get) {
            dialog.dismiss();
            OnGotoActionListener listener = dialog.mOnGotoActionListener;
            if (listener != null) {
                listener.onSelectSubmit();
            } else {
                // Fallback used only when no listener was set through setOnSelectActionListener.
                DiversionUtils.doJumpWxOrH5(dialog.context, dialog.configDataBean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point carries this dialog as target and v as argument; args holds the same
            // values for the closure, which ignores whatever array the advice passes back.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSetOnClick(new WXGuideDialogClickClosure(args).linkClosureAndJoinPoint(69648));
            // Tracking runs after the advice returns, whether or not it proceeded to onClickBody.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);//sensorsdata
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the given Throwable unchanged; T is inferred as an unchecked type at the call site,
     * so checked exceptions pass through without wrapping. The throw in onClick is never reached
     * because this method always throws.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets a caller replace the default jump performed by the go-to button.
     */
    public interface OnGotoActionListener {
        void onSelectSubmit();
    }
}
