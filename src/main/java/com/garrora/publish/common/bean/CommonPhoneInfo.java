/*
 * Builds a new JSON string of device and app details on each getPhoneInfo call on the shared
 * instance. The Build fields and platform are written first; screen and version fields are added
 * only when a context is given.
 */
package com.garrora.publish.common.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息（给网页用的 json）
 */
public class CommonPhoneInfo {
    private static final CommonPhoneInfo INSTANCE = new CommonPhoneInfo();

    public static CommonPhoneInfo getInstance() {
        return INSTANCE;
    }

    public String getPhoneInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("systemVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("platform", "android");
            // A null context yields just the Build fields and platform.
            if (context != null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                json.put("screenWidth", metrics.widthPixels);
                json.put("screenHeight", metrics.heightPixels);
                json.put("density", metrics.density);
                // A failed package lookup drops only the two version keys and keeps the rest.
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    json.put("appVersion", info.versionName);
                    json.put("appVersionCode", info.versionCode);
                } catch (Exception ignored) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is never null; after a JSON error it holds whatever was put so far.
        return json.toString();
    }
}
