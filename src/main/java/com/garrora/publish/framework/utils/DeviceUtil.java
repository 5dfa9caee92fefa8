/*
 * Device helpers for dp-to-pixel conversion, screen width, network availability (delegated to
 * NetWatchdog) and a low-end device check.
 */
package com.garrora.publish.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.TypedValue;

import com.garrora.publish.framework.base.ContextManager;

/**
 * 设备信息
 */
public class DeviceUtil {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetAvailable(Context context) {
        return NetWatchdog.isNetAvailable(context);
    }

    /**
     * 低端机：系统标记为低内存设备，或总内存不足 2G
     */
    public static boolean isLowDevice() {
        ActivityManager am = (ActivityManager) ContextManager.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // The threshold is 2 GiB; the 2L keeps the product in long, since 2^31 overflows int.
        // totalMem must be positive so an unfilled 0 does not count, but the system low-RAM flag
        // alone is enough.
        return am.isLowRamDevice() || (info.totalMem > 0 && info.totalMem < 2L * 1024 * 1024 * 1024);
    }
}
