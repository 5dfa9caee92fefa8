/*
 * Carries whether the user is a VIP as a flag fixed at construction.
 */
package com.garrora.publish.common.event;

public class UserIsVipEvent {
    private final boolean isVip;

    public UserIsVipEvent(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isVip() {
        return isVip;
    }
}
