/*
 * Sends debug, error and info messages to Android logcat under one fixed tag; the mutable DEBUG
 * flag turns all of them off together.
 */
package com.selvoto.readingpenlibrary;

public class Log {
    private static final String TAG = "reading_pen_plugin--";
    public static boolean DEBUG = true;

    public static void d(String msg) {
        if (DEBUG) {
            android.util.Log.d(TAG, msg);
        }
    }
    public static void e(String msg) {
        if (DEBUG) {
            android.util.Log.e(TAG, msg);
        }
    }
    public static void i(String msg) {
        if (DEBUG) {
            android.util.Log.i(TAG, msg);
        }
    }
}
