/*
 * User requests that return nothing directly and answer through the matching callback interface:
 * settings, where useCache allows cached data, grade config, city config for an int type, and user
 * info.
 */
package com.garrora.publish.common.user.provider;

import com.garrora.publish.common.user.listener.OnGetUserCityConfigCallBack;
import com.garrora.publish.common.user.listener.OnGetUserGradeConfigCallBack;
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack;
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack;

/**
 * 用户相关服务端请求，结果写入本地缓存
 */
public interface IUserServerProvider {
    void getUserSetting(boolean useCache, OnGetUserSettingCallBack callBack);

    void getUserGradeInfoSetting(OnGetUserGradeConfigCallBack callBack);

    void getUserCityInfoSetting(int type, OnGetUserCityConfigCallBack callBack);

    void getUserInfo(OnGetUserInfoCallBack callBack);
}
