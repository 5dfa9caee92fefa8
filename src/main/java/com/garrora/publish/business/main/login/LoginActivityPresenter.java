/*
 * Runs the login screen's requests: SMS code and code login, one-key login through OneKeyAuth,
 * authorized login after a multi-device prompt, and tourist login. It also builds the agreement
 * text with clickable links. Server calls go through Api.service(MainAPI.class) and
 * BaseChTranformer, are bound to this presenter with RxLife, and answer on the LoginContract view.
 * Code and one-key replies first pass through onLoginResult, which may stop at a confirm dialog.
 * Every successful path meets in saveUser and then jumpNextPage.
 */
package com.garrora.publish.business.main.login;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.LoginContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.event.UserLoginEvent;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.garrora.publish.common.user.bean.OnClickLoginStatusBean;
import com.onekey.sdk.OneKeyAuth;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录：验证码、一键登录（运营商 SDK）、游客登录；成功后保存用户并进入下一页
 */
public class LoginActivityPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private static final String TAG = "LoginActivityPresenter";
    static final String USER_AGREEMENT_URL = "https://cdn.publisher.example/book/agreement_android.html";
    static final String PRIVACY_POLICY_URL = "https://cdn.publisher.example/book/android_policy.html";

    public LoginActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public CharSequence getLoginBottomTrips() {
        // The text runs prefix, agreement link, joining word, privacy link. Each appendLink span
        // covers only the text it adds.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.login_agreement_prefix));
        appendLink(builder, getString(R.string.login_user_agreement), USER_AGREEMENT_URL);
        builder.append(getString(R.string.login_agreement_and));
        appendLink(builder, getString(R.string.login_privacy_policy), PRIVACY_POLICY_URL);
        // The links react to taps only when the TextView showing this text uses a movement method
        // such as LinkMovementMethod.
        return builder;
    }

    private static String getString(int id) {
        return ContextManager.getContext().getString(id);
    }

    private static void appendLink(SpannableStringBuilder builder, String text, String url) {
        // start is taken before the append, so the span runs from start to the new length. With a
        // 10-char prefix and a 4-char link text, it covers 10 to 14.
        int start = builder.length();
        builder.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends, such as the joining word, out of the link
        // span.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the web view route with the link text as the title and the URL to load.
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_title_key", text)
                        .withString("web_url_load_key", url)
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextManager.getContext().getResources().getColor(R.color.common_color_4474f0));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void checkOneKeyLogin(boolean isClick) {
        // Unlike the Rx calls below, this callback is not bound with RxLife, so each branch checks
        // mView before using it.
        OneKeyAuth.getMaskedNumber(ContextManager.getContext(), new OneKeyAuth.NumberCallback() {
            @Override
            public void onSuccess(String maskedPhone, String protocolName, String protocolUrl) {
                if (mView != null) {
                    mView.checkOneKeyLoginSuccess(new OnClickLoginStatusBean(maskedPhone, protocolName, protocolUrl));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null) {
                    // isClick goes back unchanged so the view can tell which check failed.
                    mView.checkOneKeyLoginFail(isClick, code, message);
                }
            }
        });
    }

    @Override
    public void getCaptcha(String phone) {
        mView.showLoadingView();
        Api.service(MainAPI.class).sendSmsCode(phone)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        mView.hideLoadingView();
                        mView.onGetCodeSuccess();
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        mView.hideLoadingView();
                        // Toasts the message only when isHasShowToken() is false.
                        if (!e.isHasShowToken()) {
                            ToastUtils.show(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void captchaLogin(String phone, String code, int pageIndex) {
        mView.showLoadingView();
        // The reply is kept as a raw JsonObject because it may hold a confirm request instead of
        // user data.
        Api.service(MainAPI.class).smsLogin(phone, code)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // true marks this as a code login for the multi-device dialog.
                        onLoginResult(data, true, pageIndex);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // The code is parsed by codeOf, so a non-numeric code reaches the view as
                        // -1.
                        mView.officialLoginFailView(codeOf(e), e.getMessage());
                    }
                });
    }

    @Override
    public void oneKeyClickLogin(int pageIndex) {
        mView.showLoadingView();
        // This runs in two steps: OneKeyAuth returns a token and a phone, then the server
        // exchanges them for a login reply.
        OneKeyAuth.getToken(ContextManager.getContext(), new OneKeyAuth.TokenCallback() {
            @Override
            public void onSuccess(String accessToken, String phone) {
                // Inside the anonymous callback, this names the callback, so the presenter is
                // passed explicitly as the RxLife scope.
                Api.service(MainAPI.class).oneKeyLogin(accessToken, phone)
                        .compose(new BaseChTranformer<>())
                        .as(RxLife.as(LoginActivityPresenter.this))
                        .subscribe(new BookCallback<JsonObject>() {
                            @Override
                            public void onSuccess(JsonObject data) {
                                onLoginResult(data, false, pageIndex);
                            }

                            @Override
                            public void onBookFailure(BookException e) {
                                mView.officialLoginFailView(codeOf(e), e.getMessage());
                            }
                        });
            }

            @Override
            public void onFailure(int code, String message) {
                // SDK failures pass the SDK's own int code straight through, while server failures
                // go through codeOf.
                mView.officialLoginFailView(code, message);
            }
        });
    }

    @Override
    public void authorUserLogin(boolean useCaptchaLogin, String sign, int pageIndex) {
        mView.showLoadingView();
        // The sign is exchanged directly for UserDataBean, so this path skips the need_confirm
        // check.
        Api.service(MainAPI.class).authorizeLogin(sign)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean data) {
                        loginSuccess(data, pageIndex);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        mView.officialLoginFailView(codeOf(e), e.getMessage());
                    }
                });
    }

    @Override
    public void touristLogin() {
        mView.showLoadingView();
        Api.service(MainAPI.class).touristLogin(BookUserManager.getInstance().getDevicesId())
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean data) {
                        mView.hideLoadingView();
                        // A reply without userInfo counts as a failure with code -1.
                        if (data.userInfo == null) {
                            mView.touristLoginFail(-1, "");
                            return;
                        }
                        saveUser(data);
                        mView.touristLoginSuccess();
                        // Tourist login has no page index, so jumpNextPage receives 0.
                        jumpNextPage(data, 0);
                        mView.activityFinish(true);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        mView.hideLoadingView();
                        mView.touristLoginFail(codeOf(e), e.getMessage());
                    }
                });
    }

    /**
     * 另一设备在线时返回 need_confirm，需用户确认后再授权登录
     */
    private void onLoginResult(JsonObject data, boolean useCaptchaLogin, int pageIndex) {
        // A confirm request needs need_confirm present and equal to 1. A value of 0 or an absent
        // key goes on to a normal login.
        if (data.has("need_confirm") && data.get("need_confirm").getAsInt() == 1) {
            mView.showMultiDeviceDialog(useCaptchaLogin, data.get("sign").getAsString(), data.get("tips").getAsString(), pageIndex);
            return;
        }
        // Turns the JsonObject into a string and back into UserDataBean with Gson, since this
        // reply was not parsed as user data.
        loginSuccess(GsonUtil.getInstance().fromJson(data.toString(), UserDataBean.class), pageIndex);
    }

    private void loginSuccess(UserDataBean data, int pageIndex) {
        // Null data and a null userInfo both end as a failure with code -1.
        if (data == null || data.userInfo == null) {
            mView.officialLoginFailView(-1, "");
            return;
        }
        // saveUser runs before the success callback and before navigation.
        saveUser(data);
        mView.officialLoginSuccessView(pageIndex);
        jumpNextPage(data, pageIndex);
        mView.activityFinish(true);
    }

    private void saveUser(UserDataBean data) {
        // updateUserInfo is called with true, and userJyyInfo is saved only when the reply has it.
        BookUserManager.getInstance().updateUserInfo(data.userInfo, true);
        if (data.userJyyInfo != null) {
            BookUserManager.getInstance().getUserCacheDataProvider().updateUserJyyInfo(data.userJyyInfo);
        }
        BookLogger.i(TAG, "login success userid=" + data.userInfo.getUserid());
        // Then triggerUserLoginAction(1) runs, and a UserLoginEvent goes to the default EventBus
        // for any subscriber.
        BookUserManager.getInstance().triggerUserLoginAction(1);
        EventBus.getDefault().post(new UserLoginEvent());
    }

    /**
     * 没有后续任务码时（-1）进入下一页：未选年级的正式用户先完善年级，再到指定页面或首页
     */
    private void jumpNextPage(UserDataBean data, int pageIndex) {
        // Any task code of 0 or more stops here with no navigation; only -1 or lower goes on.
        if (mView.getNextTaskCode() > -1) {
            return;
        }
        // A null extras bundle is replaced by an empty one, so each route below can attach it.
        Bundle extras = mView.getExtras() == null ? new Bundle() : mView.getExtras();
        String nextPage = mView.getNextPage();
        // A missing userJyyInfo or an empty grade id counts as no grade.
        boolean noGrade = data.userJyyInfo == null || TextUtils.isEmpty(data.userJyyInfo.getGradeId());
        // The grade page comes first for an official user without a grade, then the given next
        // page, then the main page with pageIndex. A tourist never goes to the grade page.
        if (noGrade && !data.userInfo.isTouristStatus()) {
            ARouter.getInstance().build("/user/PerfectPersonalInformationDialogActivity").with(extras).navigation();
        } else if (!TextUtils.isEmpty(nextPage)) {
            ARouter.getInstance().build(nextPage).with(extras).navigation();
        } else {
            ARouter.getInstance().build("/app/MainActivity").with(extras).withInt("main_intent_from_key", pageIndex).navigation();
        }
    }

    /**
     * Parses the string code from BookException. A null or non-numeric code such as "E01" yields
     * -1, while "1002" yields 1002.
     */
    private static int codeOf(BookException e) {
        try {
            return Integer.parseInt(e.getCode());
        } catch (NumberFormatException ex) {
            return -1;
        }
    }
}
