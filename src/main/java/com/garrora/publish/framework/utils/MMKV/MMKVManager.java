/*
 * Initializes MMKV at most once per process with the application context, ignoring null contexts;
 * synchronized so concurrent callers cannot both initialize.
 */
package com.garrora.publish.framework.utils.MMKV;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 初始化与默认实例
 */
public class MMKVManager {
    private static boolean sInitialized;

    public static synchronized void initialize(Context context) {
        if (!sInitialized && context != null) {
            MMKV.initialize(context.getApplicationContext());
            sInitialized = true;
        }
    }

    public static MMKV defaultMMKV() {
        return MMKV.defaultMMKV();
    }
}
