/*
 * Callback pair for a user settings request: the settings bean on success, a code and message
 * otherwise.
 */
package com.garrora.publish.common.user.listener;

import com.garrora.publish.common.bean.UserSettingsBean;

public interface OnGetUserSettingCallBack {
    void onSuccess(UserSettingsBean result);

    void onFailure(int code, String error);
}
