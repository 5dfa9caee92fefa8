/*
 * Settings presenter. switchRecommend writes one on/off setting to the server, then reports
 * success, or failure with the previous state, to one of two view callbacks chosen by key. Cache
 * size and clearing walk the app's internal and external cache directories on the io scheduler and
 * report back on the main thread. Logout calls the server first and clears the local session only
 * after that succeeds. All four operations are bound through RxLife.as(this).
 */
package com.garrora.publish.business.main.activity.site;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.BookSiteFirstContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.bean.UserLogoutConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

import java.io.File;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置页：推荐开关、缓存大小与清理、退出登录
 */
public class BookSiteFirstActivityPresenter extends BasePresenter<BookSiteFirstContract.View> implements BookSiteFirstContract.Presenter {

    private static final String TAG = "BookSiteFirstPresenter";
    /** 个性化推荐开关，其余 key（搜索推荐）走 control 回调 */
    private static final String KEY_INTELLECT_RECOMMEND = "is_intellect_recommend";

    public BookSiteFirstActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 失败时把开关恢复为原来的状态（!isOpen）
     */
    @Override
    public void switchRecommend(String key, boolean isOpen) {
        // Any key other than is_intellect_recommend, including an unknown one, takes the control
        // callbacks.
        boolean isIntellect = KEY_INTELLECT_RECOMMEND.equals(key);
        // true sends "1" and false sends "0".
        Api.service(MainAPI.class).changeSettingConfig(key, isOpen ? "1" : "0")
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // getUserSetting runs after every successful change, before the view is
                        // told.
                        BookUserManager.getInstance().getUserServerProvider().getUserSetting(false, null);
                        if (isIntellect) {
                            mView.onSwitchRecommendSuccess(isOpen);
                        } else {
                            mView.onSwitchRecommendControlSuccess(isOpen);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        if (isIntellect) {
                            // Only the intellect path passes the exception on to the view.
                            mView.onSwitchRecommendError(!isOpen, bookException);
                        } else {
                            mView.onSwitchRecommendControlFailure(!isOpen);
                        }
                    }
                });
    }

    @Override
    public void getCacheSize() {
        // Sizing walks the whole tree, so it runs on io; text such as 12.5MB reaches the view on
        // the main thread.
        Observable.fromCallable(() -> formatSize(cacheSize()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(size -> mView.onGetCacheSize(size), e -> BookLogger.e(TAG, "getCacheSize " + e));
    }

    @Override
    public void clearCacheDialog() {
        // Only the directories' contents are removed; the cache roots themselves stay.
        Observable.fromCallable(() -> {
            for (File dir : cacheDirs()) {
                deleteChildren(dir);
            }
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(done -> mView.onClearCacheComplete(), e -> BookLogger.e(TAG, "clearCache " + e));
    }

    /**
     * 通知服务端退出，成功后清理本地登录态并回到登录页
     */
    @Override
    public void getLogoutInfo() {
        Api.service(MainAPI.class).logout()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The view is told before the local logout runs.
                        mView.serverOnSuccess();
                        BookUserManager.getInstance().accountLogout(UserLogoutConfig.builder()
                                .processType(1)
                                .loginType(1)
                                .userRole(1)
                                .logoutType(100)
                                .build());
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        mView.serverOnFailure(bookException);
                    }
                });
    }

    private static File[] cacheDirs() {
        Context context = ContextManager.getContext();
        // getExternalCacheDir can be null when external storage is unavailable; fileSize and
        // deleteChildren both accept null.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long cacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += fileSize(dir);
        }
        return size;
    }

    private static long fileSize(File file) {
        // Null or missing entries count as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory that cannot be read, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += fileSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Depth first: a directory is emptied before its own delete, because File.delete fails
            // on a non-empty directory.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            // Delete results are ignored, so a file that cannot be removed stays and the clearing
            // still completes.
            child.delete();
        }
    }

    /**
     * 如 0.0B、12.5KB、3.2MB
     */
    static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB: 3355443 bytes becomes
        // 3276.8 KB, then 3.2 MB; 5 TB prints as 5120.0GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language, with one decimal
        // and no space before the unit.
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
