/*
 * Each listener instance keeps its own last accepted time, and a click reaches onClick2 only if
 * 500 ms have passed since then. Dropped clicks don't move the window, so with clicks at 1000,
 * 1400 and 1500 ms, the clicks at 1000 and 1500 run.
 */
package com.garrora.app.utils;

import android.view.View;

/**
 * 防重复点击的点击监听，间隔内的重复点击被忽略
 */
public abstract class OnClickListener2 implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private long lastTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastTime < INTERVAL) {
            return;
        }
        lastTime = now;
        onClick2(v);
    }

    public abstract void onClick2(View v);
}
