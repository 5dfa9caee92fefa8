/*
 * Maps any request failure into a BookException and hands it to onBookFailure, which subclasses
 * override; the default only logs. On the way it carries out the app-wide reactions to two
 * business codes, logging out or showing a toast. It then marks the exception so callers can skip
 * their own prompt.
 */
package com.garrora.publish.common.network.rxjava;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.config.ApiExceptionErrorCode;
import com.garrora.publish.common.user.bean.UserLogoutConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.exception.ApiException;
import com.garrora.publish.framework.network.rxjava.Callback;
import com.garrora.publish.framework.utils.ProcessUtils;
import com.garrora.publish.framework.utils.ToastUtils;

/**
 * 业务请求回调：失败统一转成 BookException，登录失效（100101）触发登出，游客受限（120001）提示
 */
public abstract class BookCallback<T> extends Callback<T> {

    @Override
    public void onFailure(Throwable e) {
        // handleException classifies the raw throwable. The branches below read the code from a
        // ResponseThrowable, an HttpThrowable, or otherwise a NoNetConnectThrowable.
        Throwable throwable = ApiException.handleException(e);
        BookException exception;
        if (throwable instanceof ApiException.ResponseThrowable) {
            int code = ((ApiException.ResponseThrowable) throwable).code;
            // Business errors carry httpError false, and the numeric server code is stored as its
            // decimal string.
            exception = new BookException(String.valueOf(code), throwable.getMessage(), false);
            if (ApiExceptionErrorCode.HTTP_SERVICE_ERROR_LOGIN_TOKEN == code) {
                BookLogger.e("BookCallback", "登录失效或者未登录，请重新登录");
                // processType is 1 in the main process and 2 in any other. The logout is requested
                // before onBookFailure runs.
                BookUserManager.getInstance().accountLogout(UserLogoutConfig.builder()
                        .processType(ProcessUtils.isMainProcess(ContextManager.getContext()) ? 1 : 2)
                        .loginType(1)
                        .userRole(1)
                        .logoutType(101)
                        .build());
                exception.setHasShowToken(true);
            } else if (ApiExceptionErrorCode.HTTP_SERVICE_ERROR_LOGIN_TOURIST_FORBID == code) {
                ToastUtils.show("当前页不支持游客模式，请访问其他页面或者登录后访问");
                exception.setHasShowToken(true);
            }
        } else if (throwable instanceof ApiException.HttpThrowable) {
            // HTTP-level and no-network failures set httpError true, so callers can tell them
            // apart from business errors.
            exception = new BookException(String.valueOf(((ApiException.HttpThrowable) throwable).code), throwable.getMessage(), true);
        } else {
            exception = new BookException(String.valueOf(((ApiException.NoNetConnectThrowable) throwable).code), throwable.getMessage(), true);
        }
        // Runs for every failure type, after any logout or toast above.
        onBookFailure(exception);
    }

    /**
     * The default only logs; subclasses override this to react to the failure.
     */
    public void onBookFailure(BookException bookException) {
        BookLogger.e("BookCallback", "onBookFailure: " + bookException);
    }
}
