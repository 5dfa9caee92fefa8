/*
 * Shows short toasts from any thread by posting to the main looper. The context is the application
 * context from init, or else the Application found by reflection.
 */
package com.garrora.tiku.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Context sContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static void showShort(String msg) {
        Context context = sContext != null ? sContext : AppInfoUtils.currentApplication();
        // Empty messages and a missing context are dropped silently.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        MAIN.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
