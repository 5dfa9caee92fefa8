/*
 * Fetches user settings, grade info, area info and the user profile through CommonApi, each as an
 * RxJava chain passed through BaseChTranformer and ended in a BookCallback. On success the answer
 * is stored through BookUserManager or its user cache before the caller's callback runs, so a
 * caller that reads the cache inside its callback sees the new data. Failures reach the caller as
 * a numeric code from codeOf plus the exception message. Only getUserSetting can answer a failure
 * with a cached value instead. Callbacks are optional, and a null one is skipped.
 */
package com.garrora.publish.common.user.provider;

import android.text.TextUtils;

import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.listener.OnGetUserCityConfigCallBack;
import com.garrora.publish.common.user.listener.OnGetUserGradeConfigCallBack;
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack;
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack;
import com.garrora.publish.framework.network.Api;
import com.google.gson.JsonElement;

/**
 * 用户相关请求默认实现
 */
public class TalBookUserServerProviderIml implements IUserServerProvider {

    /**
     * BookException carries its code as a string. A code that is not a whole number, or a null
     * one, becomes -1, so callbacks always get an int.
     */
    private static int codeOf(BookException e) {
        try {
            return Integer.parseInt(e.getCode());
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    /**
     * Looked up on every use rather than held in a field, so the provider BookUserManager holds at
     * callback time is the one written to.
     */
    private static IUserCacheDataProvider cache() {
        return BookUserManager.getInstance().getUserCacheDataProvider();
    }

    /**
     * useCache 为 true 时，请求失败但本地有缓存则回调缓存
     */
    @Override
    public void getUserSetting(boolean useCache, OnGetUserSettingCallBack callBack) {
        Api.service(CommonApi.class).getUserSetting()
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<UserSettingsBean>() {
                    @Override
                    public void onSuccess(UserSettingsBean result) {
                        // The cache is updated before the callback, so a caller that reads the
                        // cache inside onSuccess sees this result.
                        cache().updateUserSetting(result);
                        if (callBack != null) {
                            callBack.onSuccess(result);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // The cache is read even when there is no callback.
                        UserSettingsBean cached = cache().getUserSettingsBean();
                        if (callBack == null) {
                            return;
                        }
                        // With useCache true and a cached bean, the caller gets onSuccess with the
                        // earlier settings and cannot tell them from a fresh answer. With useCache
                        // false or nothing cached, it gets the failure.
                        if (useCache && cached != null) {
                            callBack.onSuccess(cached);
                        } else {
                            callBack.onFailure(codeOf(e), e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getUserGradeInfoSetting(OnGetUserGradeConfigCallBack callBack) {
        Api.service(CommonApi.class).getGradeInfo()
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<BookGradeInfoBean>() {
                    @Override
                    public void onSuccess(BookGradeInfoBean result) {
                        cache().updateUserGradeInfo(result);
                        if (callBack != null) {
                            callBack.onSuccess(result);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        if (callBack != null) {
                            callBack.onFailure(codeOf(e), e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getUserCityInfoSetting(int type, OnGetUserCityConfigCallBack callBack) {
        Api.service(CommonApi.class).getAreaInfo(type)
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement result) {
                        // The area payload is kept as raw JSON text. The same string goes into the
                        // cache under the requested type and to the callback, so both hold
                        // identical content.
                        String json = result.toString();
                        cache().updateUserCityInfo(type, json);
                        if (callBack != null) {
                            callBack.onSuccess(json);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        if (callBack != null) {
                            callBack.onFailure(codeOf(e), e.getMessage());
                        }
                    }
                });
    }

    /**
     * 刷新用户信息与教育信息，保留本地 token
     */
    @Override
    public void getUserInfo(OnGetUserInfoCallBack callBack) {
        Api.service(CommonApi.class).getUserInfo()
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean result) {
                        // A missing userInfo is turned into a failure with code "-1", which codeOf
                        // maps to -1. It goes through the same onBookFailure path, so the caller
                        // sees one failure shape.
                        UserExtendInfo info = result.userInfo;
                        if (info == null) {
                            onBookFailure(new BookException("-1", "empty user info", false));
                            return;
                        }
                        // When the server sends no token, the locally held token is copied in. The
                        // info passed to updateUserInfo then carries the current local token.
                        if (TextUtils.isEmpty(info.getBookToken())) {
                            info.setBookToken(BookUserManager.getInstance().getToken());
                        }
                        BookUserManager.getInstance().updateUserInfo(info, true);
                        // The education info is optional; when it is absent, the cached copy is
                        // left as it was.
                        if (result.userJyyInfo != null) {
                            cache().updateUserJyyInfo(result.userJyyInfo);
                        }
                        if (callBack != null) {
                            // The callback receives only the profile part, not the education info.
                            callBack.onSuccess(info);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        if (callBack != null) {
                            callBack.onFailure(codeOf(e), e.getMessage());
                        }
                    }
                });
    }
}
