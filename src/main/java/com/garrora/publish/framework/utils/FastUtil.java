/*
 * Reports whether this call came within 500 ms of the previous one anywhere in the app. Every
 * call, fast or not, resets the timestamp.
 */
package com.garrora.publish.framework.utils;

/**
 * 防重复点击
 */
public class FastUtil {
    private static final long MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }
}
