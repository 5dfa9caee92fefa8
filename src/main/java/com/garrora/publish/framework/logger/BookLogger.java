package com.garrora.publish.framework.logger;

import android.util.Log;

/**
 * 日志输出：ENV_MODE 为 0（正式包）时只输出 i/w/e
 */
public class BookLogger {
    private static final String DEFAULT_TAG = "BookLogger";
    private static int sEnvMode = 1;

    public static void init(int envMode) {
        sEnvMode = envMode;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sEnvMode != 0) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printErrStackTrace(String tag, Throwable throwable, String msg) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
