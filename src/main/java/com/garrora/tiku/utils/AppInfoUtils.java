/*
 * Resolves the app's distribution channel, first from a value set in code and then from the
 * manifest meta-data. It also offers the reflective lookup of the running Application that
 * ToastUtils uses.
 */
package com.garrora.tiku.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInfoUtils {
    private static String appChannel;

    public static void setAppChannel(String channel) {
        appChannel = channel;
    }

    /**
     * The channel set by setAppChannel, else the manifest meta-data "CHANNEL" of the app.
     */
    public static String getAppChannel(Context context) {
        // An empty or null override counts as unset, so the lookup falls through to the manifest.
        if (!TextUtils.isEmpty(appChannel)) {
            return appChannel;
        }
        // A null context falls back to the Application found by reflection.
        Context app = context != null ? context : currentApplication();
        if (app == null) {
            return "";
        }
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // Any meta-data type is turned into text with toString, so a numeric value comes back
            // as its digits.
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (Exception e) {
            return "";
        }
    }

    static Application currentApplication() {
        try {
            // Any reflection failure yields null, which callers treat as having no context.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
