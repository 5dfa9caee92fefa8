/*
 * Tells the server that the new-user guide has been seen by setting show_guide_page to "0" through
 * changeSettingConfig, for logged-in users only. The result is only logged, and failures are left
 * to BookCallback.
 */
package com.garrora.publish.business.main.activity;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.BookNewGuideContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

/**
 * 新手引导：上报已看过引导
 */
public class BookNewGuideActivityPresenter extends BasePresenter<BookNewGuideContract.View> implements BookNewGuideContract.Presenter {

    private static final String TAG = "BookNewGuideActivityPresenter";

    public BookNewGuideActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 页面随即关闭，请求不随页面生命周期取消
     */
    @Override
    public void uploadHaveShownNewGuide() {
        // Guests send nothing.
        if (!BookUserManager.getInstance().isLogin()) {
            return;
        }
        // Key and value are fixed; the server call is made on every call for a logged-in user,
        // with no local check for an earlier upload.
        Api.service(MainAPI.class).changeSettingConfig("show_guide_page", "0")
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.i(TAG, "new guide shown uploaded");
                    }
                });
    }
}
