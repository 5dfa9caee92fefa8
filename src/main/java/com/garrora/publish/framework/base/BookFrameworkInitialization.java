/*
 * Framework setup: registers the application and lifecycle tracking, then initialises key-value
 * storage with the same context.
 */
package com.garrora.publish.framework.base;

import android.content.Context;

import com.garrora.publish.framework.utils.MMKV.MMKVManager;

/**
 * 框架层初始化：Context 管理与本地存储
 */
public class BookFrameworkInitialization {
    public static void init(Context context) {
        ContextManager.initContext(context);
        MMKVManager.initialize(context);
    }
}
