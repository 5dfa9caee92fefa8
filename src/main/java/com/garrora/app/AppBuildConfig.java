/*
 * Holds the environment type and debuggable flag that init records, plus a shared map of URL
 * replacements. isDebug is true for a debuggable package or for any envType other than 0. Before
 * init runs, isDebug returns false.
 */
package com.garrora.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 构建环境：envType 0 为线上，其它为测试环境；可调试包或测试环境视为 debug
 */
public class AppBuildConfig {
    private static final int ENV_ONLINE = 0;
    private static int sEnvType = ENV_ONLINE;
    private static boolean sDebuggable;
    private static final Map<String, String> URL_MAP = new HashMap<>();

    public static void init(Context context, int envType) {
        sEnvType = envType;
        sDebuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return sDebuggable || sEnvType != ENV_ONLINE;
    }

    /**
     * 各业务域名的替换表（key 为原域名，value 为替换后的地址），网络层按此改写请求地址
     */
    public static Map<String, String> getUrlMap() {
        // Returns the live map, not a copy, so entries any caller puts into it are seen by every
        // other caller.
        return URL_MAP;
    }
}
