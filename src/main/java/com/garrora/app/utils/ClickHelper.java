/*
 * Drops a click on the same View within 500 ms of the last accepted click. The state is static and
 * shared by every view. For example, clicks on A, then B, then A again within 500 ms all run,
 * because B replaces A as the last view.
 */
package com.garrora.app.utils;

import android.view.View;

/**
 * 同一个 View 在间隔内只响应第一次点击
 */
public class ClickHelper {
    private static final long INTERVAL = 500;
    private static View lastView;
    private static long lastTime;

    public static void onlyFirstSameView(View view, View.OnClickListener listener) {
        long now = System.currentTimeMillis();
        if (view == lastView && now - lastTime < INTERVAL) {
            return;
        }
        lastView = view;
        lastTime = now;
        listener.onClick(view);
    }
}
