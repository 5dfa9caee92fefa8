package com.garrora.publish.common.utils;

/**
 * Click throttle shared by all views: a call within 500 ms of the last accepted one is a double click.
 */
public class NoDoubleClickUtils {

    private static final int SPACE_TIME = 500;
    private static long lastClickTime = 0L;

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDouble = currentTime - lastClickTime <= SPACE_TIME;
        if (!isDouble) {
            lastClickTime = currentTime;
        }
        return isDouble;
    }
}
