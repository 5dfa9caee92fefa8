package com.garrora.tiku.utils;

import android.os.SystemClock;

public class ClickHelper {
    private static final long QUICK_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous click was less than 500 ms ago.
     */
    public static synchronized boolean isQuickClick() {
        long now = SystemClock.elapsedRealtime();
        boolean quick = now - lastClickTime < QUICK_CLICK_INTERVAL;
        lastClickTime = now;
        return quick;
    }
}
