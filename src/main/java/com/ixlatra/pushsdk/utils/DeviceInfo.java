/*
 * Gives the device brand, OS release and model from Build, plus the ANDROID_ID, which init reads
 * once and caches.
 */
package com.ixlatra.pushsdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
    private static String sn;

    public static synchronized void init(Context context) {
        // Only a successful read is kept; a null context or a null answer leaves sn unset, so a
        // later init tries again, and getSn returns "" meanwhile.
        if (sn == null && context != null) {
            sn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOSver() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static synchronized String getSn() {
        return sn == null ? "" : sn;
    }
}
