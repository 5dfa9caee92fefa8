/*
 * Holds app-wide state. Whether the privacy agreement was accepted is persisted in MMKV, while the
 * launch timestamp lives only in memory for this process. It also reports whether the preferred
 * ABI is x86, and ends the app by finishing the tracked activities and then killing the process.
 */
package com.garrora.publish.common.utils;

import android.os.Build;
import android.os.Process;

import android.app.Activity;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;

/**
 * App-wide state: privacy agreement, launch time and exit.
 */
public class CommonAppUtils {

    private static final String KV_ID = "app_common";
    private static final String KEY_AGREE_PROTOCOL = "agree_protocol";

    /**
     * Launch time in seconds.
     */
    private static long appLaunchTimestamp = 0L;

    /**
     * 0 until setAppLaunchTimestamp is called in this process.
     */
    public static long getAppLaunchTimestamp() {
        return appLaunchTimestamp;
    }

    public static void setAppLaunchTimestamp(long timestamp) {
        appLaunchTimestamp = timestamp;
    }

    public static boolean isHasAgreeProtocol() {
        return MMKVUtil.getBoolean(KV_ID, KEY_AGREE_PROTOCOL, false);
    }

    public static void saveAgreeProtocol(boolean agree) {
        MMKVUtil.putBoolean(KV_ID, KEY_AGREE_PROTOCOL, agree);
    }

    /**
     * The privacy dialog is shown until the user has agreed.
     */
    public static boolean isShowPrivacy() {
        return !isHasAgreeProtocol();
    }

    public static boolean isX86System() {
        String[] abis = Build.SUPPORTED_ABIS;
        // Only the first, preferred ABI is checked; a device listing x86_64 first also counts.
        return abis != null && abis.length > 0 && abis[0] != null && abis[0].startsWith("x86");
    }

    public static void exitApp() {
        // finish() only queues each close, so the kill right after can end the process before
        // their lifecycle callbacks run.
        for (Activity activity : ContextManager.getActivityList()) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
