/*
 * Each message goes to logcat through android.util.Log and, while turnOnLog(true) is in effect,
 * also to a log4j logger named after the tag.
 */
package com.ixlatra.pushsdk.utils;

import android.util.Log;

import org.apache.log4j.Logger;

public class PushLogUtils {
    /**
     * It is volatile, so a switch made on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean fileLogOn;

    public static void turnOnLog(boolean on) {
        fileLogOn = on;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        if (fileLogOn) Logger.getLogger(tag).debug(msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        if (fileLogOn) Logger.getLogger(tag).info(msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        if (fileLogOn) Logger.getLogger(tag).warn(msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        if (fileLogOn) Logger.getLogger(tag).error(msg);
    }
}
