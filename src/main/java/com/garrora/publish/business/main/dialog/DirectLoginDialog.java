/*
 * Shows a login dialog, with the system bars hidden, that displays a given phone number, a consent
 * checkbox and a consent sentence with four tappable agreement links. The six-argument constructor
 * stores the context, protocol name and URL, and the action listener, then builds the views. Three
 * listener classes in this package read the dialog's package-private fields when tapped. The
 * other-number option dismisses the dialog, the tourist option calls the listener's onClickLeft,
 * and the login button calls onClickRight only when the checkbox is ticked.
 */
package com.garrora.publish.business.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.track.LoginTrack;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.framework.utils.SpanUtils;

public class DirectLoginDialog extends BaseDialog {
    /**
     * Package-private so the listener classes can read it; only the six-argument constructor sets
     * it, and it is used for the Activity cast and the submit toast's string.
     */
    Context mContext;
    /**
     * Receives onClickLeft from the tourist option and onClickRight from the login button, each
     * with this dialog as its argument.
     */
    BaseCommonActionListener mBaseCommonOneActionListener;

    private TextView loginTypeInput;
    private TextView touristLogin;
    private TextView directPhoneNumber;
    private TextView directNumberLogin;
    private TextView directLoginPrivacy;
    /**
     * Package-private because DirectLoginSubmitListener reads its checked state before letting the
     * login go ahead.
     */
    CheckBox directLoginIsAgreePrivacy;
    /**
     * Shown inside the first link and passed as that link's page title, alongside protocolUrl as
     * its address.
     */
    private String protocolName ;
    private String protocolUrl;

    /**
     * Only passes the context through: no fields are stored and no views are built.
     */
    public DirectLoginDialog(Context context) {
        super(context);
    }

    public DirectLoginDialog(Context context,int themeResId) {
        super(context,themeResId);
    }

    /**
     * The fields must be set before initView, because setPrivacyText reads protocolName and
     * protocolUrl; the phone number is shown exactly as given.
     */
    public DirectLoginDialog(Context mContext, int themeResId, String mPhoneNumber,String protocolName,String protocolUrl ,BaseCommonActionListener mOneListener) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
        mBaseCommonOneActionListener = mOneListener;
        initView(mPhoneNumber);
    }

    private void initView(String mPhoneNumber) {
        // 打底页pv
        LoginTrack.pvOneRegisterBlankBlankTrack();

        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.direct_login_dialog);
        // Requires mContext to be an Activity, or the cast throws ClassCastException; the bars are
        // hidden for this dialog's window.
        ImmersionBar.with((Activity) mContext, this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // 登录方式-其他手机号登录
        loginTypeInput = findViewById(R.id.login_type_input);
        loginTypeInput.setOnClickListener(new DirectLoginDismissListener(this));
        // 游客登录
        touristLogin = findViewById(R.id.touristLogin);
        touristLogin.setOnClickListener(new DirectLoginTouristListener(this));
        // 手机号
        directPhoneNumber = findViewById(R.id.direct_login_phone_number);
        directPhoneNumber.setText(mPhoneNumber);
        // 手机号直接登录
        directNumberLogin = findViewById(R.id.direct_login_login);
        directNumberLogin.setOnClickListener(new DirectLoginSubmitListener(this));
        // 协议
        directLoginIsAgreePrivacy = findViewById(R.id.cbIsAgree);
        directLoginPrivacy = findViewById(R.id.tvAgreementText);
        // Runs after the views are found and fills the agreement text view with the clickable
        // consent sentence.
        setPrivacyText(directLoginPrivacy);
    }

    /**
     * Builds one spanned sentence: grey lead-in text, then four bold links in a darker grey
     * separated by spaces, then grey trailing text. Each colour, bold and click setting follows
     * the append it styles.
     */
    private void setPrivacyText(TextView textView) {
        SpanUtils.with(textView)
                .append(getContext().getResources().getString(R.string.common_i_have_read_and_agree))
                .setForegroundColor(getContext().getResources().getColor(R.color.common_color_999999))
                .append("《" + protocolName + "》")
                .setForegroundColor(getContext().getResources().getColor(R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Only this link passes a title key, filled with protocolName; the other
                        // three pass only a fixed page URL.
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_title_key", protocolName)
                                .withString("web_url_load_key", protocolUrl)
                                .navigation();
                        // Reports the tap on the text view to Sensors analytics.
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding without calling super removes the underline a ClickableSpan
                        // draws by default and leaves the text colour unchanged.
                        ds.setUnderlineText(false);
                    }
                })
                .append(" ")
                .append(getContext().getResources().getString(R.string.common_user_agreement_privacy_title))
                .setForegroundColor(getContext().getResources().getColor(R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Uses the same route as the first link but passes no title key, so the
                        // page receives only its URL.
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", "https://cdn.publisher.example/book/agreement_android.html")
                                .navigation();
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .append(" ")
                .append(getContext().getResources().getString(R.string.common_user_personal_info_protect_privacy_title))
                .setForegroundColor(getContext().getResources().getColor(R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", "https://cdn.publisher.example/book/android_policy.html")
                                .navigation();
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .append(" ")
                .append(getContext().getResources().getString(R.string.common_user_child_privacy_title))
                .setForegroundColor(getContext().getResources().getColor(R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", "https://cdn.publisher.example/book/android_child.html")
                                .navigation();
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .append(getContext().getResources().getString(R.string.common_privacy_related_context))
                .setForegroundColor(getContext().getResources().getColor(R.color.common_color_999999))
                .create();
        // Without LinkMovementMethod, the ClickableSpans never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from being tinted by the default selection
        // colour.
        textView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
    }

}
