/*
 * Holds mutable global flags. MODE selects the environment: 1 or 2 is debug, 3 is pre-release and
 * 4 is online. isRelease also requires ENV_MODE to be 0.
 */
package com.garrora.publish.framework.base;

public class AppConfig {

    /**
     * 环境变量配置
     */
    public static int MODE = 1;

    /**
     * 版本编译模式
     */
    public static int ENV_MODE = 0;
    //是否认为是Pad设备
    public static boolean isPadDevice = false;
    //是否已启动
    public static boolean hasLaunchStated = false;
    /**
     * Computed once at class load from MODE's initial value of 1, so it starts true and does not
     * follow later MODE changes.
     */
    public static boolean XSTest = isDebug();
    //是否初始化日志库
    public static boolean isInitLogan = false;

    public static boolean isRelease() {
        return ENV_MODE == 0 && isOnline();
    }

    // 是否是线上环境
    public static boolean isOnline() {
        return MODE == 4;
    }

    // 是否是调试环境
    public static boolean isDebug() {
        return MODE == 1 || MODE == 2;
    }

    /**
     * 检查是否预发环境
     */
    public static boolean isPre() {
        return MODE == 3;
    }
}
