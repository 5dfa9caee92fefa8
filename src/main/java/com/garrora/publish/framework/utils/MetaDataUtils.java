/*
 * Looks up one application meta-data value from the manifest and returns it as a string.
 * String.valueOf converts numbers and booleans too. A missing key, missing meta-data or a failed
 * lookup each give an empty string.
 */
package com.garrora.publish.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garrora.publish.framework.base.ContextManager;

/**
 * 读取 AndroidManifest application 下的 meta-data
 */
public class MetaDataUtils {

    public static String getMetaDataInApp(String key) {
        Context context = ContextManager.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return "";
    }
}
