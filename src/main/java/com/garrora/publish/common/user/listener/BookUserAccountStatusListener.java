/*
 * Login and logout callbacks whose default bodies do nothing, so implementers override only the
 * ones they need.
 */
package com.garrora.publish.common.user.listener;

/**
 * 登录/登出状态监听
 */
public interface BookUserAccountStatusListener {
    default void onUserLogin(int userRole) {
    }

    default void onUserLogout(int userRole, int errorCode) {
    }
}
