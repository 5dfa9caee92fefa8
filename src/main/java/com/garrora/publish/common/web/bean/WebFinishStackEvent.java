package com.garrora.publish.common.web.bean;

import com.garrora.publish.common.user.bean.UserLogoutConfig;

/**
 * Asks every open web page to close after a logout.
 */
public class WebFinishStackEvent {
    public UserLogoutConfig userLogoutConfig;

    public WebFinishStackEvent(UserLogoutConfig userLogoutConfig) {
        this.userLogoutConfig = userLogoutConfig;
    }
}
