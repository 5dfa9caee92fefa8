/*
 * Keeps the app's notification channels in step with a given list. Each call creates every listed
 * channel, then deletes any channel whose id an earlier call stored but which is absent now. It
 * then stores the current ids as one comma-joined string through SharedPreferencesUtils.
 * setContext must run first; without a context, or below Android O, a call does nothing.
 */
package com.ixlatra.pushsdk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChannelUtils {
    private static final String KEY_CHANNELS = "key_pspush_channels";
    private static Context sContext;

    public static class ChannelInfo {
        public String channelId;
        public String channleName;
        public String channelDes;
        public int importance;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static void createAndDeleteChannels(List<ChannelInfo> channels) {
        if (sContext == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm = (NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        Set<String> wanted = new HashSet<>();
        for (ChannelInfo info : channels) {
            if (info.channelId == null || info.channelId.isEmpty()) continue;
            NotificationChannel channel = new NotificationChannel(info.channelId,
                    info.channleName == null ? info.channelId : info.channleName, info.importance);
            channel.setDescription(info.channelDes);
            nm.createNotificationChannel(channel);
            wanted.add(info.channelId);
        }
        // The stored value defaults to "", whose split gives one empty string; the isEmpty check
        // keeps that from reaching deleteNotificationChannel. For example, stored "a,b" and a new
        // list of b and c deletes only a and then stores b and c.
        String previous = (String) SharedPreferencesUtils.getParam(sContext, KEY_CHANNELS, "");
        for (String id : previous.split(",")) {
            if (!id.isEmpty() && !wanted.contains(id)) nm.deleteNotificationChannel(id);
        }
        SharedPreferencesUtils.setParam(sContext, KEY_CHANNELS, String.join(",", wanted));
    }
}
