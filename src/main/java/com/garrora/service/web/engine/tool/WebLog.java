/*
 * Writes web-engine log lines through android.util.Log under the caller's tag. The i and e levels
 * print in every build.
 */
package com.garrora.service.web.engine.tool;

import android.util.Log;

import com.garrora.service.web.engine.ConfigProvider;

/**
 * Web engine log; debug lines only in debug builds.
 */
public class WebLog {
    public static void d(String tag, String msg) {
        if (ConfigProvider.getInstance().isDebug()) {
            // String.valueOf turns a null msg into the text "null", so the line still prints.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
