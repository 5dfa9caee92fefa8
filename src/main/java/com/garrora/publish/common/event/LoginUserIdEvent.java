/*
 * Carries the logged-in user's id as an immutable string.
 */
package com.garrora.publish.common.event;

/**
 * 当前登录用户 id
 */
public class LoginUserIdEvent {
    private final String userId;

    public LoginUserIdEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
