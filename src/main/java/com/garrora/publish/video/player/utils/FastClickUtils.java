package com.garrora.publish.video.player.utils;

import android.os.SystemClock;

public class FastClickUtils {

    private static long sLastClickTime;

    /**
     * True when the previous accepted click was less than intervalMs ago; otherwise the click is
     * accepted and remembered.
     */
    public static boolean isFastClick(int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < intervalMs) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
