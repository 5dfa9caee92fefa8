/*
 * Account operations; accountLogout takes a logout type and returns a boolean.
 */
package com.garrora.publish.common.user.provider;

/**
 * 账号能力：设备 id、账号登出、一键登录弹窗
 */
public interface IUserAccountProvider {
    String getDevicesId();

    boolean accountLogout(int logoutType);

    void closeOneClickDialog();
}
