/*
 * Reads the app's package name, label and version data from PackageManager. A failed package
 * lookup becomes an empty string rather than an exception.
 */
package com.garrora.publish.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garrora.publish.framework.base.ContextManager;

/**
 * 应用信息
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null versionName also yields an empty string, so callers never get null here.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本名去掉前缀 v，如 v3.1.30 → 3.1.30
     */
    public static String getVersionNameNoV() {
        String name = getVersionName(ContextManager.getContext());
        // Only one leading v or V is removed: "v3.1.30" gives "3.1.30", and "3.1.30" is returned
        // unchanged.
        if (name.startsWith("v") || name.startsWith("V")) {
            return name.substring(1);
        }
        return name;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returned as a decimal string, so a code of 310 gives "310".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
