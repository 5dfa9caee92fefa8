/*
 * Get and update pairs for each kind of cached user data: extended user info, settings,
 * UserJyyInfo, grade info, and city info as a String keyed by an int type, plus clearUserCache.
 * Only updateUserInfo lets the caller choose, through insertLocal, whether local storage is
 * written.
 */
package com.garrora.publish.common.user.provider;

import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.bean.UserJyyInfo;
import com.garrora.publish.common.bean.UserSettingsBean;

/**
 * 用户数据本地缓存
 */
public interface IUserCacheDataProvider {
    UserExtendInfo getUserInfo();

    void updateUserInfo(UserExtendInfo userInfo, boolean insertLocal);

    UserSettingsBean getUserSettingsBean();

    void updateUserSetting(UserSettingsBean settingsBean);

    UserJyyInfo getJyyUserInfo();

    void updateUserJyyInfo(UserJyyInfo jyyInfo);

    BookGradeInfoBean getUserGradeInfo();

    void updateUserGradeInfo(BookGradeInfoBean gradeInfoBean);

    String getUserCityInfo(int type);

    void updateUserCityInfo(int type, String cityInfo);

    void clearUserCache();
}
