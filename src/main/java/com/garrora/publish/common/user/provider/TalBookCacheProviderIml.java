/*
 * Caches user data in memory and in MMKV, storing every bean as Gson JSON and reading it back
 * through read. User info, settings and UserJyyInfo live in the login module, with lazily loaded
 * in-memory copies guarded by the instance lock. Grade and city data live in the book_user_config
 * module and are read from storage on every call. clearUserCache resets only the login-module
 * entries.
 */
package com.garrora.publish.common.user.provider;

import android.text.TextUtils;

import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.bean.UserJyyInfo;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkInsertUserInfo;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;

/**
 * 用户数据缓存：内存一份，持久化到 MMKV（登录态在 "login" 分区，登出或切换环境时清除）
 */
public class TalBookCacheProviderIml implements IUserCacheDataProvider {
    private static final String MODULE_LOGIN = "login";
    private static final String MODULE_CONFIG = "book_user_config";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_USER_SETTING = "user_setting";
    private static final String KEY_JYY_INFO = "user_jyy_info";
    private static final String KEY_GRADE_INFO = "grade_info";
    /**
     * Prefix for city keys; the type is appended, so type 2 is stored under city_info_2.
     */
    private static final String KEY_CITY_INFO = "city_info_";

    /**
     * In-memory copies; null means not loaded yet, so the next getter reads MMKV.
     */
    private UserExtendInfo userInfo;
    private UserSettingsBean settingsBean;
    private UserJyyInfo jyyInfo;

    @Override
    public synchronized UserExtendInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = read(MODULE_LOGIN, KEY_USER_INFO, UserExtendInfo.class);
        }
        // Never returns null: with nothing stored, an empty UserExtendInfo is cached in memory
        // only, so repeated calls return that same object until clearUserCache runs.
        if (userInfo == null) {
            userInfo = new UserExtendInfo();
        }
        return userInfo;
    }

    @Override
    public void updateUserInfo(UserExtendInfo info, boolean insertLocal) {
        if (info == null) {
            return;
        }
        synchronized (this) {
            userInfo = info;
            // With insertLocal false, the new info lives only in memory and the stored copy stays
            // the older one.
            if (insertLocal) {
                MMKVUtil.putString(MODULE_LOGIN, KEY_USER_INFO, GsonUtil.getInstance().objToJson(info));
            }
        }
        // Runs outside the lock, so other cache calls are not held up while the stage callback
        // runs; the callback fires only when the info carries a non-empty book token.
        IPBStageSdkInsertUserInfo stage = BookStageManager.INSTANCE.getStage(IPBStageSdkInsertUserInfo.class);
        if (stage != null && !TextUtils.isEmpty(info.getBookToken())) {
            stage.onUserInfoInsertSuccess(info.getUserid());
        }
    }

    @Override
    public synchronized UserSettingsBean getUserSettingsBean() {
        if (settingsBean == null) {
            settingsBean = read(MODULE_LOGIN, KEY_USER_SETTING, UserSettingsBean.class);
        }
        // Unlike user info, the empty fallback is not cached: each call returns a new bean, so
        // changes made to it are lost.
        return settingsBean == null ? new UserSettingsBean() : settingsBean;
    }

    @Override
    public synchronized void updateUserSetting(UserSettingsBean bean) {
        settingsBean = bean;
        // Null is stored as an empty string, which read treats as absent.
        MMKVUtil.putString(MODULE_LOGIN, KEY_USER_SETTING, bean == null ? "" : GsonUtil.getInstance().objToJson(bean));
    }

    @Override
    public synchronized UserJyyInfo getJyyUserInfo() {
        if (jyyInfo == null) {
            jyyInfo = read(MODULE_LOGIN, KEY_JYY_INFO, UserJyyInfo.class);
        }
        if (jyyInfo == null) {
            jyyInfo = new UserJyyInfo();
        }
        return jyyInfo;
    }

    @Override
    public synchronized void updateUserJyyInfo(UserJyyInfo info) {
        jyyInfo = info;
        MMKVUtil.putString(MODULE_LOGIN, KEY_JYY_INFO, info == null ? "" : GsonUtil.getInstance().objToJson(info));
    }

    @Override
    public BookGradeInfoBean getUserGradeInfo() {
        // No memory copy is kept: every call parses storage again and returns null when nothing is
        // stored.
        return read(MODULE_CONFIG, KEY_GRADE_INFO, BookGradeInfoBean.class);
    }

    @Override
    public void updateUserGradeInfo(BookGradeInfoBean gradeInfoBean) {
        MMKVUtil.putString(MODULE_CONFIG, KEY_GRADE_INFO, gradeInfoBean == null ? "" : GsonUtil.getInstance().objToJson(gradeInfoBean));
    }

    @Override
    public String getUserCityInfo(int type) {
        return MMKVUtil.getString(MODULE_CONFIG, KEY_CITY_INFO + type, "");
    }

    @Override
    public void updateUserCityInfo(int type, String cityInfo) {
        MMKVUtil.putString(MODULE_CONFIG, KEY_CITY_INFO + type, cityInfo == null ? "" : cityInfo);
    }

    @Override
    public synchronized void clearUserCache() {
        userInfo = null;
        settingsBean = null;
        jyyInfo = null;
        // Only the three login keys are removed; the grade and city entries in book_user_config
        // remain.
        MMKVUtil.remove(MODULE_LOGIN, KEY_USER_INFO);
        MMKVUtil.remove(MODULE_LOGIN, KEY_USER_SETTING);
        MMKVUtil.remove(MODULE_LOGIN, KEY_JYY_INFO);
    }

    private static <T> T read(String module, String key, Class<T> clazz) {
        String json = MMKVUtil.getString(module, key, "");
        return TextUtils.isEmpty(json) ? null : GsonUtil.getInstance().fromJson(json, clazz);
    }
}
