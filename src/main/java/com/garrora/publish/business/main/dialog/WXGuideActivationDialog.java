/*
 * Dialog that shows a guide layout at full width and centred, wires its close icon, and starts a
 * three-second countdown that rewrites the go label every second. Clicks on the close icon reach
 * onClick, which routes them through WXGuideOnClickClosure into the AspectOnClick around-advice.
 * The advice decides whether onClickBody runs, and onClickBody dismisses only when the close icon
 * was the source. Both constructors build the view straight away through initView.
 */
package com.garrora.publish.business.main.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.ConfigDataBean;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 去开通dialog
 */
public class WXGuideActivationDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Built once in the static initializer and reused for every click on any instance.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private AppCompatImageView iv_topImg;
    private AppCompatImageView iv_close;
    private AppCompatTextView tv_goldTitle;
    private AppCompatTextView tv_goldNum;
    private AppCompatTextView tv_goDetail;
    private AppCompatTextView tv_go;
    private OnGotoActionListener mOnGotoActionListener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WXGuideActivationDialog.java", WXGuideActivationDialog.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.dialog.WXGuideActivationDialog", "android.view.View", "v", "", "void"), 90);
    }

    /**
     * The view is built and the countdown started here in the constructor, so the countdown begins
     * at construction rather than when the dialog is shown.
     */
    public WXGuideActivationDialog(Context context, ConfigDataBean configDataBean) {
        super(context);
        initView(context,configDataBean);
    }

    public WXGuideActivationDialog(Context context, OnGotoActionListener onGotoActionListener, ConfigDataBean configDataBean) {
        super(context);
        this.mOnGotoActionListener = onGotoActionListener;
        initView(context,configDataBean);
    }


    /**
     * Replaces any listener passed to the constructor.
     */
    public void setOnSelectActionListener(OnGotoActionListener onSelectActionListener) {
        this.mOnGotoActionListener = onSelectActionListener;
    }

    private void initView(Context context,ConfigDataBean configDataBean) {
        setContentView(R.layout.main_dialog_wx_guide_activation);
        Window dialogWindow = getWindow();
        // Sizing is skipped when there is no window or no attributes, leaving the theme's
        // defaults.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                // Full screen width, height following the content, centred on screen.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
            }
        }
        iv_topImg = findViewById(R.id.iv_top_icon);
        iv_close = findViewById(R.id.iv_wx_right_close);
        tv_goldTitle = findViewById(R.id.tv_gold_title);
        tv_goldNum = findViewById(R.id.tv_gold_num);
        tv_goDetail = findViewById(R.id.tv_connect_detail);
        tv_go =findViewById(R.id.tv_three_go);
        // Only the close icon is wired to this dialog's onClick.
        iv_close.setOnClickListener(this);

        // The label shows whole seconds left plus one, so it reads 3, 2, 1. onFinish does nothing,
        // so the last text stays in place.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                String count = String.format("%d%s", (second + 1), context.getString(R.string.wx_dialog_auto_go));
                tv_go.setText(count);
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Filters by view id, so a click from any view other than the close icon does nothing.
     */
    static final void onClickBody(WXGuideActivationDialog dialog, View v, JoinPoint joinPoint) {
        int viewId = v.getId();
        if (viewId == R.id.iv_wx_right_close) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
            // The array order this, view, join point must match the casts in
            // WXGuideOnClickClosure.run.
            WXGuideOnClickClosure closure = new WXGuideOnClickClosure(new Object[]{this, v, jp});
            aspectOnClick.aroundSetOnClick(closure.linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Throwables from the advice or tracking call, checked ones included, propagate
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnGotoActionListener {
        /**
         * @Action 当选择去开通
         */
        void onSelectSubmit();
    }
}
