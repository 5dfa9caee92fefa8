/*
 * Runs the phone-number login screen. The user types an 11-character number starting with 1,
 * requests an SMS code, enters the 6-digit code and accepts the agreement before
 * LoginActivityPresenter logs in. A one-key login dialog and a tourist login are offered as
 * alternatives. The presenter reports back through the LoginContract.View callbacks here: it shows
 * or hides the loading dialog, starts the resend countdown or asks for multi-device confirmation.
 * It finally calls activityFinish, which turns the follow-up task code from the launching intent
 * into the activity result. Each button's click body runs only through an AspectOnClick closure,
 * and finish() tears down the timer and every dialog before closing.
 */
package com.garrora.publish.business.main.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.contact.LoginContract;
import com.garrora.publish.business.main.dialog.DirectLoginDialog;
import com.garrora.publish.business.main.track.LoginTrack;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonLoadingDialog;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.user.bean.OnClickLoginStatusBean;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.openinstall.OpenInstallBean;
import com.garrora.publish.openinstall.OpenInstallManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Route(path = "/user/LoginActivity")
public class LoginActivity extends BaseActivity<LoginActivityPresenter> implements LoginContract.View {

    /**
     * Package-private so the static nested click listeners can read both fields through their
     * activity reference.
     */
    EditText inputPhoneNumber, inputVerification;
    private TextView loginButton, loginSendVerifyCode,  loginTypeDirect;
    /**
     * Held so finish() can cancel a running countdown; null until a code is requested and again
     * after finish().
     */
    private CountDownTimer codeCountDownTimer;
    /**
     * Created lazily by the first showLoadingView call and reused afterwards.
     */
    private CommonLoadingDialog loadingDialog;
    /**
     * Package-private because TouristLoginClickListener checks whether this dialog is showing to
     * pick its tracking event; each showOneKeyLoginDialog call replaces it.
     */
    DirectLoginDialog mDirectLoginDialog;
    private CommonNotificationDialog multiDeviceLoginDialog;
    private String mContinueJumpNextPage;
    /**
     * -1 means no follow-up task; a value above -1 becomes the activity result after a successful
     * login. mainActivityViewPageItem defaults to 0 and is passed unchanged to the captcha and
     * one-key login requests.
     */
    int mContinueJumpNextTaskCode = -1,  mainActivityViewPageItem;
    private Bundle mExtras;

    @Override
    protected int getLayout() {
        return R.layout.login_activity_phone;
    }

    @Override
    protected LoginActivityPresenter getPresenter() {
        return new LoginActivityPresenter(this);
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        if (intent != null) {
            // Missing extras fall back to -1 and 0; activityFinish and the tourist shortcut treat
            // -1 as no follow-up task.
            mContinueJumpNextTaskCode = intent.getIntExtra("CONTINUE_JUMP_NEXT_TASK", -1);
            mContinueJumpNextPage = intent.getStringExtra("CONTINUE_JUMP_NEXT_PAGE");
            mainActivityViewPageItem = intent.getIntExtra("main_intent_from_key",0);
            // Kept whole and handed to the presenter through getExtras(); null when the intent
            // carries no extras.
            mExtras = intent.getExtras();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginTrack.pvPhoneRegisterBlankBlankTrack();
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // initView must run before the one-key check because the check's callbacks change
        // loginTypeDirect, which is only looked up in initView.
        initView();
        // false marks this as the automatic check on opening, so a failure hides the one-key entry
        // without showing a toast.
        mPresenter.checkOneKeyLogin(false);
        // In debug builds, install data not marked as from local is shown in a dialog; see
        // openInstall.
        openInstall();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch, the soft keyboard is hidden when CommonUtil.isShouldHideInput rejects
        // the touch for the focused view. The event is still dispatched normally afterwards, so
        // the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtil.isShouldHideInput(v, ev)) {
                CommonUtil.hideSoftKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void officialLoginFailView(int errorCode, String error) {
        hideLoadingView();
        hideOneKeyLoginDialog();
        // The error code is appended to the failure text and followed by a closing parenthesis.
        // For example, code 1001 gives the message text, then 1001, then ")".
        ToastUtils.show(getResources().getString(R.string.login_get_error) + errorCode + ")");
    }

    @Override
    public void officialLoginSuccessView(int pageIndex) {
        hideLoadingView();
        hideOneKeyLoginDialog();
    }

    private void hideOneKeyLoginDialog(){
        if (mDirectLoginDialog != null) {
            mDirectLoginDialog.dismiss();
        }
    }


    @Override
    public void showLoadingView() {
        // Created once and reused; the isShow check keeps repeated calls from showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new CommonLoadingDialog(this, false, false,
                    getResources().getString(R.string.common_lottie_loading));
        }
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onGetCodeSuccess() {
        // The countdown starts only once the presenter confirms the code was sent, so a failed
        // request leaves the send button usable.
        startTimer();
    }

    @Override
    public String getNextPage() {
        return mContinueJumpNextPage;
    }

    @Override
    public int getNextTaskCode() {
        return mContinueJumpNextTaskCode;
    }

    @Override
    public Bundle getExtras() {
        return mExtras;
    }

    private void initView() {
        loginTypeDirect = findViewById(R.id.login_type_direct);
        loginTypeDirect.setOnClickListener(new LoginTypeDirectClickListener(this));

        ((TextView) findViewById(R.id.login_phone_code_verify)).setTypeface(FontUtils.getTypefaceForBold());

        // The agreement text comes from the presenter and carries link spans that setProvText
        // makes tappable.
        setProvText(findViewById(R.id.tvAgreementText));

        inputPhoneNumber = findViewById(R.id.input_phone_number);
        ImageView iv_clearphone = findViewById(R.id.clearPhone);
        CheckBox box = findViewById(R.id.cbIsAgree);

        inputPhoneNumber.setText("");
        inputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button is enabled only while both the phone and code fields are
                // non-empty; the code field's watcher below applies the same rule from its side.
                // Hiding the clear icon is left to the focus listener and the clear button.
                if (s.length() > 0) {
                    iv_clearphone.setVisibility(View.VISIBLE);
                    if (inputVerification.getText() != null && inputVerification.getText().length() > 0) {
                        setLoginButtonBlue();
                    } else {
                        setLoginButtonGrey();
                    }
                } else {
                    setLoginButtonGrey();
                }
            }
        });
        // The clear icon is visible only while the field has focus and holds text.
        inputPhoneNumber.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (inputPhoneNumber.getText().length() > 0) {
                    iv_clearphone.setVisibility(View.VISIBLE);
                } else {
                    iv_clearphone.setVisibility(View.INVISIBLE);
                }
            } else {
                iv_clearphone.setVisibility(View.INVISIBLE);
            }
        });
        // Clearing the text also fires the watcher above, which greys out the login button.
        iv_clearphone.setOnClickListener(view -> {
            inputPhoneNumber.setText("");
            iv_clearphone.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        loginSendVerifyCode = findViewById(R.id.btn_login_send_verify_code);
        // The agreement checkbox is passed in so the send and login listeners can require it at
        // click time.
        loginSendVerifyCode.setOnClickListener(new SendCodeClickListener(this, box));

        inputVerification = findViewById(R.id.input_verification);
        inputVerification.setText("");
        inputVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (inputPhoneNumber.getText() != null && inputPhoneNumber.getText().length() > 0) {
                        setLoginButtonBlue();
                    } else {
                        setLoginButtonGrey();
                    }
                } else {
                    setLoginButtonGrey();
                }
            }
        });

        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new LoginButtonClickListener(this, box));
        TextView touristLogin = findViewById(R.id.touristLogin);
        touristLogin.setOnClickListener(new TouristLoginClickListener(this));
    }

    private void setProvText(TextView privacyDetailsTv) {
        privacyDetailsTv.setText(mPresenter.getLoginBottomTrips());
        // LinkMovementMethod makes the link spans respond to taps; the transparent highlight stops
        // a tapped link from being tinted.
        privacyDetailsTv.setMovementMethod(LinkMovementMethod.getInstance());
        privacyDetailsTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void setLoginButtonGrey() {
        // Disabled as well as restyled, so the login click listener cannot fire until both fields
        // have text.
        loginButton.setEnabled(false);
        loginButton.setBackground(getResources().getDrawable(R.drawable.common_shape_80eb3642_8));
    }

    private void setLoginButtonBlue() {
        loginButton.setEnabled(true);
        loginButton.setBackground(getResources().getDrawable(R.drawable.common_ffeb3642_8));
    }

    protected void startTimer() {
        // The button stays disabled for the whole countdown, so no second code request, and no
        // second timer, can start from it until onFinish.
        loginSendVerifyCode.setEnabled(false);
        // 60 000 ms in total with a tick every 1 000 ms, so the label counts down second by
        // second.
        codeCountDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                loginSendVerifyCode.setTextColor(getResources().getColor(R.color.common_color_999999));
                // millisUntilFinished / 1000 truncates, so 59 400 ms shows 59. The seconds value
                // and the character 's' fill the format string.
                loginSendVerifyCode.setText(String.format(getString(R.string.login_retry_get_code), millisUntilFinished / 1000, 's'));
            }

            @Override
            public void onFinish() {
                // Restores the accent text color and re-enables the button with a retry label.
                loginSendVerifyCode.setTextColor(getResources().getColor(R.color.common_color_4474f0));
                loginSendVerifyCode.setEnabled(true);
                loginSendVerifyCode.setText("重新获取");

            }
        }.start();
    }


    public boolean isPhoneAvailable(String phoneNumberString) {
        // Only the length and first character are checked: "13800000000" passes, while
        // "1380000000" (10 characters) and "23800000000" fail.
        return phoneNumberString.length() == 11 && phoneNumberString.startsWith("1");
    }

    @Override
    public void checkOneKeyLoginFail(boolean isClick, int code, String error) {
        // INVISIBLE hides the one-key entry while keeping its layout space.
        loginTypeDirect.setVisibility(View.INVISIBLE);
        MainTrack.oneClickOpenLoginFailureTrack(error);
        // Only a tap on the one-key entry (isClick true) shows a toast. The automatic check on
        // opening fails with just the tracking event and the log entry.
        if (isClick) {
            ToastUtils.show(getResources().getString(R.string.login_direct_login_fail));
        }
        BookLogger.e(TAG,"one key login check" + error);
    }

    @Override
    public void checkOneKeyLoginSuccess(OnClickLoginStatusBean response) {
        loginTypeDirect.setVisibility(View.VISIBLE);
        // A successful check, automatic or tapped, re-shows the entry and opens a fresh one-key
        // dialog.
        showOneKeyLoginDialog(response);
    }

    private void showOneKeyLoginDialog(OnClickLoginStatusBean response) {
        if (response == null) {
            return;
        }
        MainTrack.oneClickLoginShowTrack();
        // Each call builds a new dialog and stores it here, so hideOneKeyLoginDialog and finish()
        // dismiss the most recent one.
        mDirectLoginDialog = new DirectLoginDialog(this, R.style.Theme_Design_Light, response.getPhoneNumber(),
                response.getProtocolName(), response.getProtocolUrl(), new BaseCommonActionListener() {
            // Left button: a user who is already logged in simply closes the screen; otherwise a
            // tourist login is started.
            @Override
            public void onClickLeft(Dialog dialog) {
                if (BookUserManager.getInstance().isLogin()) {
                    finish();
                } else {
                    LoginTrack.clickOneRegisterTourPopupAgreeTrack();
                    mPresenter.touristLogin();
                }
            }

            @Override
            public void onClickRight(Dialog dialog) {
                LoginTrack.clickOneRegisterLocalRegisterTrack();
                // Right button asks the presenter for a one-key login, using the page index taken
                // from the intent.
                mPresenter.oneKeyClickLogin(mainActivityViewPageItem);
            }
        });
        // Neither an outside touch nor the back key closes the dialog, so the user must pick one
        // of its two buttons.
        mDirectLoginDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        if (mDirectLoginDialog != null && !mDirectLoginDialog.isShowing()) {
            mDirectLoginDialog.show();
        }
    }

    @Override
    public void touristLoginSuccess() {

    }

    @Override
    public void touristLoginFail(int code, String message) {
        ToastUtils.show(ContextManager.getContext().getString(R.string.login_tourist_error) + code);
    }

    @Override
    public void showMultiDeviceDialog(boolean useCaptchaLogin, String sign, String tips, int pageIndex) {
        // The pending login's loading dialog is hidden before the confirmation is shown.
        hideLoadingView();
        List<CommonDialogButton> listButtons = new ArrayList<>();
        listButtons.add(new CommonDialogButton(getString(R.string.common_sure), 0, true));
        // Only one button exists, at position 0. Confirming dismisses the dialog and calls
        // authorUserLogin with the same captcha flag, sign and page index the presenter passed in.
        CommonDialogButtonCLickListener listener = (position, dialog)->{
            if (position == 0) {
                dialog.dismiss();
                mPresenter.authorUserLogin(useCaptchaLogin, sign, pageIndex);
            }
        };
        // Built on the current top activity rather than on this one. When AppConfig.isOnline() is
        // false, "404" is appended to the tips text.
        multiDeviceLoginDialog = CommonNotificationDialog.Companion.newBuilder(ActivityUtils.getTopActivity())
                .setDialogContent(AppConfig.isOnline() == false ? tips + "404" : tips)
                .setButtonList(listButtons).setButtonListen(listener).build();
        if (!multiDeviceLoginDialog.isShowing()) {
            multiDeviceLoginDialog.show();
        }
    }

    // Rethrows any throwable from the click advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same throwable, checked or not, propagates
        // unwrapped. The declared RuntimeException return only lets callers write throw
        // rethrow(...) so the compiler treats the catch block as ending there.
        throw (T) thrown;
    }

    /**
     * Click handler for the one-key login entry. Like the other three listeners, it is a static
     * class holding the activity, and onClick reaches onClickBody only through a closure handed to
     * AspectOnClick.aroundSetOnClick.
     */
    static class LoginTypeDirectClickListener implements View.OnClickListener {
        /**
         * Static description of onClick shared by every click, built once when the class loads.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;
        final LoginActivity loginActivity;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("LoginActivity.java", LoginTypeDirectClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.garrora.publish.business.main.login.LoginActivity$1", "android.view.View", "v", "", "void"), 186);
        }

        LoginTypeDirectClickListener(final LoginActivity loginActivity) {
            super();
            this.loginActivity = loginActivity;
        }

        /**
         * Repeats the one-key check with isClick true, so a failure now shows a toast and a
         * success opens the dialog; the point argument is not read.
         */
        static final void onClickBody(LoginTypeDirectClickListener listener, View v, JoinPoint point) {
            ((LoginActivityPresenter) listener.loginActivity.mPresenter).checkOneKeyLogin(true);
            LoginTrack.clickPhoneRegisterTopPhoneTrack();
        }

        // Runs the click body through the AspectOnClick advice
        @Override
        public void onClick(View v) {
            try {
                // A per-click join point carrying this listener as both this and target, with the
                // clicked view as its argument.
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectOnClick click = AspectOnClick.aspectOf();
                // The order listener, view, point is the order LoginTypeDirectClickClosure.run
                // casts back, so changing one requires changing the other.
                Object[] state = {this, v, point};
                click.aroundSetOnClick(new LoginTypeDirectClickClosure(state).linkClosureAndJoinPoint(69648));
                // Click tracking runs after aroundSetOnClick returns; a throwable from the advice
                // skips it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable throwable) {
                // Any throwable leaves onClick unchanged through rethrow.
                throw rethrow(throwable);
            }
        }
    }

    /**
     * Click handler for the send-code button, wired like LoginTypeDirectClickListener but also
     * holding the agreement checkbox.
     */
    static class SendCodeClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final LoginActivity loginActivity;
        final CheckBox cbIsAgree;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("LoginActivity.java", SendCodeClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.garrora.publish.business.main.login.LoginActivity$3", "android.view.View", "v", "", "void"), 255);
        }

        SendCodeClickListener(final LoginActivity loginActivity, final CheckBox cbIsAgree) {
            super();
            this.loginActivity = loginActivity;
            this.cbIsAgree = cbIsAgree;
        }

        static final void onClickBody(SendCodeClickListener listener, View v, JoinPoint point) {
            LoginActivity loginActivity = listener.loginActivity;
            // The phone check comes first, so an invalid number is reported even when the
            // agreement is also unchecked.
            if (!loginActivity.isPhoneAvailable(loginActivity.inputPhoneNumber.getText().toString())) {
                ToastUtils.show(loginActivity.getResources().getString(R.string.login_please_input_right_phone_number));
                return;
            }

            if (!listener.cbIsAgree.isChecked()) {
                ToastUtils.show(loginActivity.getResources().getString(R.string.main_login_privacy_toast));
                return;
            }

            // A successful getCaptcha comes back through onGetCodeSuccess, which starts the
            // countdown.
            if (loginActivity.mPresenter != null) {
                loginActivity.mPresenter.getCaptcha(loginActivity.inputPhoneNumber.getText().toString());
            }
        }

        // Runs the click body through the AspectOnClick advice
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectOnClick click = AspectOnClick.aspectOf();
                Object[] state = {this, v, point};
                click.aroundSetOnClick(new SendCodeClickClosure(state).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }
    }

    /**
     * Click handler for the login button, wired the same way and holding the agreement checkbox.
     */
    static class LoginButtonClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final LoginActivity loginActivity;
        final CheckBox cbIsAgree;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("LoginActivity.java", LoginButtonClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.garrora.publish.business.main.login.LoginActivity$5", "android.view.View", "v", "", "void"), 304);
        }

        LoginButtonClickListener(final LoginActivity loginActivity, final CheckBox cbIsAgree) {
            super();
            this.loginActivity = loginActivity;
            this.cbIsAgree = cbIsAgree;
        }

        static final void onClickBody(LoginButtonClickListener listener, View v, JoinPoint point) {
            // The click is tracked before validation, so rejected attempts are counted too.
            LoginTrack.clickPhoneRegisterTopImRegisterTrack();
            LoginActivity loginActivity = listener.loginActivity;
            String verify = loginActivity.inputVerification.getText().toString();
            if (!loginActivity.isPhoneAvailable(loginActivity.inputPhoneNumber.getText().toString())) {
                ToastUtils.show(loginActivity.getResources().getString(R.string.login_please_input_right_phone_number));
                return;
            }
            // Checks run in the order phone, empty code, code length, agreement, and stop at the
            // first failure. With a valid phone, code "12345" gets the code-error toast and ""
            // gets the enter-code toast.
            if ("".equals(verify)) {
                ToastUtils.show(loginActivity.getResources().getString(R.string.login_please_input_vertify));
                return;
            }
            if (verify.length() != 6) {
                ToastUtils.show(loginActivity.getResources().getString(R.string.login_vertify_code_error));
                return;
            }
            if (!listener.cbIsAgree.isChecked()) {
                ToastUtils.show(loginActivity.getResources().getString(R.string.main_login_privacy_toast));
                return;
            }
            // captchaLogin receives the raw phone text, the 6-character code and the page index
            // from the intent.
            if (loginActivity.mPresenter != null) {
                loginActivity.mPresenter.captchaLogin(loginActivity.inputPhoneNumber.getText().toString(), verify,
                        loginActivity.mainActivityViewPageItem);
            }
        }

        // Runs the click body through the AspectOnClick advice
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectOnClick click = AspectOnClick.aspectOf();
                Object[] state = {this, v, point};
                click.aroundSetOnClick(new LoginButtonClickClosure(state).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }
    }

    /**
     * Click handler for the tourist login link, wired the same way.
     */
    static class TouristLoginClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final LoginActivity loginActivity;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("LoginActivity.java", TouristLoginClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.garrora.publish.business.main.login.LoginActivity$6", "android.view.View", "v", "", "void"), 328);
        }

        TouristLoginClickListener(final LoginActivity loginActivity) {
            super();
            this.loginActivity = loginActivity;
        }

        static final void onClickBody(TouristLoginClickListener listener, View v, JoinPoint point) {
            LoginTrack.clickPhoneRegisterTopTouristTrack();
            LoginActivity loginActivity = listener.loginActivity;
            // A user who is already logged in only closes the screen.
            if (BookUserManager.getInstance().isLogin()) {
                // Unlike activityFinish, this path returns the follow-up task code with no success
                // condition: 3 stays 3, and -1 becomes RESULT_OK.
                loginActivity.setResult(loginActivity.mContinueJumpNextTaskCode > -1 ?
                        loginActivity.mContinueJumpNextTaskCode : RESULT_OK);
                loginActivity.finish();
            } else {
                // Which agree event is tracked depends on whether the one-key dialog is on screen.
                if (loginActivity.mDirectLoginDialog != null &&
                        loginActivity.mDirectLoginDialog.isShowing()) {
                    LoginTrack.clickOneRegisterTourPopupAgreeTrack();
                } else {
                    LoginTrack.clickPhoneRegisterTourPopupAgreeTrack();
                }
                loginActivity.mPresenter.touristLogin();
            }
        }

        // Runs the click body through the AspectOnClick advice
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectOnClick click = AspectOnClick.aspectOf();
                Object[] state = {this, v, point};
                click.aroundSetOnClick(new TouristLoginClickClosure(state).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }
    }

    @Override
    public void activityFinish(boolean isSuccess) {
        // The follow-up task code is returned only on success. Code 3 with success gives 3; code 3
        // without success, or code -1, gives RESULT_OK.
        setResult(mContinueJumpNextTaskCode > -1 && isSuccess ? mContinueJumpNextTaskCode : RESULT_OK);
        finish();
    }

    private void openInstall(){
        OpenInstallManager.INSTANCE.getInstallData(false, new Function1<OpenInstallBean, Unit>() {
            @Override
            public Unit invoke(OpenInstallBean openInstallBean) {
                // Shown only when the activity is not finishing, the build is a debug one, data
                // arrived, and it is not marked as from local. The bean is serialized to JSON for
                // display.
                if(!isFinishing() && AppConfig.isDebug() && openInstallBean != null && !openInstallBean.isFromLocal()){
                    showInstallDialog(GsonUtil.getInstance().objToJson(openInstallBean));
                }
                // null is returned as the Function1 result, which nothing here reads.
                return null;
            }
        });
    }
    private void showInstallDialog(String installData) {
        // Nothing is shown when serialization produced an empty or null string.
        if(TextUtils.isEmpty(installData)){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("OpenInstall");
        builder.setMessage("我是来自那个集成了 openinstall JS SDK 页面的安装，请根据你的需求将我计入统计数据或是根据贵公司App的业务流程处理（如免填邀请码建立邀请关系、自动加好友、自动进入某个群组或房间等）\n" + installData);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        AlertDialog dialog = builder.create();
        // Outside touches do not close the dialog; the confirm button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void finish() {
        // activityFinish and the tourist shortcut both end here. So the account provider's
        // one-click dialog is closed, the countdown cancelled and all dialogs dismissed before the
        // activity goes away.
        BookUserManager.getInstance().getAccountProvider().closeOneClickDialog();
        // Cancelling stops further onTick calls from updating the send button after the screen
        // closes.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
        if(multiDeviceLoginDialog != null){
            multiDeviceLoginDialog.dismiss();
        }
        hideOneKeyLoginDialog();
        hideLoadingView();
        super.finish();
    }
}
