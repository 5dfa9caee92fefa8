package com.garrora.publish.common.web.bean;

import com.garrora.publish.common.user.bean.UserLogoutConfig;

/**
 * Asks open web pages to drop their cookies and cache after a logout.
 */
public class WebClearCacheEvent {
    public UserLogoutConfig userLogoutConfig;

    public WebClearCacheEvent(UserLogoutConfig userLogoutConfig) {
        this.userLogoutConfig = userLogoutConfig;
    }
}
