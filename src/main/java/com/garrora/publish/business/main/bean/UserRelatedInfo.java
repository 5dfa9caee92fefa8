/*
 * Exposes the level badge as public fields without getters; level itself may be null.
 */
package com.garrora.publish.business.main.bean;

/**
 * 用户关联信息：等级勋章
 */
public class UserRelatedInfo {
    public Level level;

    public static class Level {
        public String showStatus;
        public String icon;
        public String iconLottie;
    }
}
