/*
 * Opens the system notification settings for this app from the global context. NEW_TASK is needed
 * to start an activity from a non-Activity context.
 */
package com.garrora.publish.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garrora.publish.framework.base.ContextManager;

/**
 * 通知设置
 */
public class NotificationUtils {

    /**
     * 打开本应用的系统通知设置页，失败时打开应用详情页
     */
    public static void gotoNotifySettingPage() {
        Context context = ContextManager.getContext();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If starting fails, for example when no activity handles this action, the app details
            // page for the package opens instead.
            context.startActivity(intent);
        } catch (Exception e) {
            Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detail);
        }
    }
}
