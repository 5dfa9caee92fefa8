// Stand-in for AndroidAutoSize's utils.AutoSizeLog: debug logging switch.
package me.jessyan.autosize.utils;

import android.util.Log;

public class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";
    private static boolean debug;

    public static void setDebug(boolean debug) {
        AutoSizeLog.debug = debug;
    }

    public static void d(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
