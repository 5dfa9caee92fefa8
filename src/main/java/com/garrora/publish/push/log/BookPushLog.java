/*
 * Static wrappers around android.util.Log that write under one tag, and only when the public
 * enable flag is set.
 */
package com.garrora.publish.push.log;

import android.text.TextUtils;
import android.util.Log;

public class BookPushLog {

    private static final String TAG = "BookPush";

    /**
     * Off by default; BookPushManager.setLogEnable turns it on.
     */
    public static boolean enable = false;

    public static void d(String msg) {
        // Null or empty messages are dropped even when logging is enabled.
        if (!TextUtils.isEmpty(msg) && enable) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (!TextUtils.isEmpty(msg) && enable) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (!TextUtils.isEmpty(msg) && enable) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (!TextUtils.isEmpty(msg) && enable) {
            Log.w(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (!TextUtils.isEmpty(msg) && enable) {
            Log.v(TAG, msg);
        }
    }
}
