/*
 * Declares the settings screen contract. The presenter takes requests for the recommend switch,
 * the cache size, cache clearing and logout. The view receives their results, the settings config
 * and its loading, content and error states.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.network.rxjava.BookException;

/**
 * 设置页：推荐开关、缓存、退出登录
 */
public interface BookSiteFirstContract {

    interface View extends IView {
        void onGetSettingConfigSuccess(UserSettingsBean userSettingsBean);

        void onGetSettingConfigError();

        /**
         * The switch results echo isOpen, so the view learns which state the request asked for.
         * The error form also carries the BookException.
         */
        void onSwitchRecommendSuccess(boolean isOpen);

        void onSwitchRecommendError(boolean isOpen, BookException bookException);

        void onSwitchRecommendControlSuccess(boolean isOpen);

        void onSwitchRecommendControlFailure(boolean isOpen);

        /** 退出登录成功 */
        void serverOnSuccess();

        void serverOnFailure(BookException bookException);

        void showLoadingView();

        void showContentView();

        void showErrorView();

        void onClearCacheComplete();

        void onGetCacheSize(String cacheSize);
    }

    interface Presenter extends IPresenter<View> {
        void switchRecommend(String key, boolean isOpen);

        void getCacheSize();

        void clearCacheDialog();

        void getLogoutInfo();
    }
}
