/*
 * Shows a short toast from any thread: empty text or a missing context is dropped, and off the
 * main thread the toast is posted to the main looper, reading the context again when it runs.
 */
package com.garrora.publish.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.garrora.publish.framework.base.ContextManager;

/**
 * 主线程短 Toast
 */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(CharSequence msg) {
        if (TextUtils.isEmpty(msg) || ContextManager.getContext() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextManager.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(() -> Toast.makeText(ContextManager.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
