/*
 * Declares the login screen contract used by LoginActivityPresenter. The presenter starts each
 * login mode and reports back through paired success and failure callbacks. After login it reads
 * getNextPage, getNextTaskCode and getExtras from the view to decide where to go next.
 */
package com.garrora.publish.business.main.contact;

import android.os.Bundle;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.user.bean.OnClickLoginStatusBean;

/**
 * 手机号验证码登录、一键登录、游客登录
 */
public interface LoginContract {

    interface View extends IView {
        void showLoadingView();

        void hideLoadingView();

        void onGetCodeSuccess();

        void officialLoginSuccessView(int pageIndex);

        void officialLoginFailView(int errorCode, String error);

        void checkOneKeyLoginSuccess(OnClickLoginStatusBean response);

        /**
         * isClick comes back unchanged from checkOneKeyLogin, together with the SDK code and
         * message.
         */
        void checkOneKeyLoginFail(boolean isClick, int code, String error);

        void touristLoginSuccess();

        void touristLoginFail(int code, String message);

        /** 账号已在其他设备登录，确认后用 sign 继续登录 */
        void showMultiDeviceDialog(boolean useCaptchaLogin, String sign, String tips, int pageIndex);

        void activityFinish(boolean isSuccess);

        /**
         * LoginActivityPresenter navigates only when getNextTaskCode returns -1 or less. It then
         * uses this page when it is non-empty and no grade page is needed.
         */
        String getNextPage();

        int getNextTaskCode();

        Bundle getExtras();
    }

    interface Presenter extends IPresenter<View> {
        CharSequence getLoginBottomTrips();

        void checkOneKeyLogin(boolean isClick);

        void getCaptcha(String phone);

        void captchaLogin(String phone, String code, int pageIndex);

        void oneKeyClickLogin(int pageIndex);

        void authorUserLogin(boolean useCaptchaLogin, String sign, int pageIndex);

        void touristLogin();
    }
}
