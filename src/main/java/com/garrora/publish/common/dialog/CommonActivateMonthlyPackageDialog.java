/*
 * Shows a full-width, bottom-anchored dialog for activating a monthly package. It has a title, a
 * background image loaded from a URL, an activate button, a back icon and an agreement line whose
 * second part is a clickable span. The constructor stores the title and image URL and then builds
 * everything, so both must be given up front. Back and activate go through onClick, the
 * AspectOnClick around advice and AjcClosure1 to handleOnClick, while the span calls the listener
 * directly. The dialog never dismisses itself: every outcome is passed to
 * CommonActivateMonthlyPackageListener.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 激活月套餐弹框
 */
public class CommonActivateMonthlyPackageDialog extends BaseDialog implements View.OnClickListener {

    // AspectJ join point describing the execution of onClick
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Used in initView for image loading, drawable lookup and string resources.
     */
    private Context context;
    private String title;
    private String imgUrl;
    /**
     * Optional; every callback site checks it for null, so clicks before it is set are dropped.
     */
    private CommonActivateMonthlyPackageListener commonActivateMonthlyPackageListener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CommonActivateMonthlyPackageDialog.java", CommonActivateMonthlyPackageDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrora.publish.common.dialog.CommonActivateMonthlyPackageDialog", "android.view.View", "v", "",
                        "void"), 119);
    }

    public CommonActivateMonthlyPackageDialog(Context context,String title,String imgUrl) {
        super(context);
        this.context = context;
        this.title = title;
        this.imgUrl = imgUrl;
        // The fields are assigned first because initView reads title, imgUrl and context.
        initView();
    }

    private void initView(){
        setContentView(R.layout.common_dialog_activate_monthly_package);
        Window dialogWindow = getWindow();
        // If the window or its attributes are missing, the dialog keeps its default size and
        // position.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                // Writing the attributes back is what applies the new width, height and gravity.
                dialogWindow.setAttributes(lp);
            }
        }
        TextView tvTitle = findViewById(R.id.dialog_title_activate_step_difference_signed);
        // A null or empty title leaves the text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        TextView tvActivate = findViewById(R.id.dialog_text_activate);
        TextView tvAgreement = findViewById(R.id.dialog_text_agreement);
        ImageView imgBack = findViewById(R.id.dialog_img_back);
        ImageView imgActivateBg = findViewById(R.id.dialog_img_activate_bg);
        // With no URL, the same fallback drawable passed to the loader is shown directly instead.
        if(!TextUtils.isEmpty(imgUrl)) {
            ImageLoadingUtil.loadImg(context, imgUrl, R.drawable.common_error_activation_list_big, R.drawable.common_error_activation_list_big, imgActivateBg);
        }else{
            imgActivateBg.setImageDrawable(context.getDrawable(R.drawable.common_error_activation_list_big));
        }
        // tvAgreement also gets this listener, but handleOnClick has no branch for its id, so such
        // a click only reaches tracking.
        tvActivate.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        // Joins two string resources in the same grey; only the bold second part carries the click
        // span.
        SpanUtils.with(tvAgreement).append(context.getResources().getString(R.string.common_dialog_consent_activation))
                .setForegroundColor(Color.parseColor("#8E9398"))
                .append(context.getResources().getString(R.string.common_dialog_renew_agreement))
                .setBold()
                .setForegroundColor(Color.parseColor("#8E9398"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Calls the listener straight from the span, without passing through
                        // onClick or the aspect.
                        if (commonActivateMonthlyPackageListener != null) {
                            commonActivateMonthlyPackageListener.onAgreement(CommonActivateMonthlyPackageDialog.this);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overrides without calling super, so neither the default underline nor
                        // the link colour is applied and the grey set above stays visible.
                        ds.setUnderlineText(false);
                    }
                })
                .create();
    }

    /**
     * May be set after construction; the span and handleOnClick read the field at click time.
     */
    public void setCommonActivateMonthlyPackageListener(CommonActivateMonthlyPackageListener commonActivateMonthlyPackageListener) {
        this.commonActivateMonthlyPackageListener = commonActivateMonthlyPackageListener;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] state = {this, v, point};
            // The state order (dialog, view, join point) must match the indexed casts in
            // AjcClosure1.run.
            click.aroundSetOnClick(new AjcClosure1(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Back maps to onBack and activate to onActivate; any other id does nothing, and point is
     * unused.
     */
    static final void handleOnClick(CommonActivateMonthlyPackageDialog dialog, View v, JoinPoint point) {
        if (v.getId() == R.id.dialog_img_back) {
            if (dialog.commonActivateMonthlyPackageListener != null) {
                dialog.commonActivateMonthlyPackageListener.onBack(dialog);
            }
        } else if (v.getId() == R.id.dialog_text_activate) {
            if (dialog.commonActivateMonthlyPackageListener != null) {
                dialog.commonActivateMonthlyPackageListener.onActivate(dialog);
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables leave unchanged; the return type only enables
        // throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * 激活月活动弹框监听
     */
    public interface CommonActivateMonthlyPackageListener {

        /**
         * Each callback receives this dialog, so the handler decides whether to dismiss it.
         */
        void onBack(Dialog dialog);
        void onActivate(Dialog dialog);
        void onAgreement(Dialog dialog);
    }

    /*
     * Closure that CommonActivateMonthlyPackageDialog.onClick hands to the around advice; running it
     * performs the click through handleOnClick.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] state) {
            super(state);
        }

        /**
         * args is ignored; dialog, view and join point come from state positions 0 to 2.
         */
        public Object run(Object[] args) {
            CommonActivateMonthlyPackageDialog.handleOnClick((CommonActivateMonthlyPackageDialog)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
            return null;
        }
    }
}
