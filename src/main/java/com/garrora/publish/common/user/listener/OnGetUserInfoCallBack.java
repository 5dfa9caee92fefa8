/*
 * Callback pair for a user info request: extended user info on success, a code and message
 * otherwise.
 */
package com.garrora.publish.common.user.listener;

import com.garrora.publish.common.bean.UserExtendInfo;

public interface OnGetUserInfoCallBack {
    void onSuccess(UserExtendInfo result);

    void onFailure(int code, String error);
}
