package com.garrora.publish.video.player.core.ps;

import java.lang.reflect.Method;

/**
 * Signs the user in to the PS player library when it is present (looked up by reflection, as
 * BookVideoPlayerManager does).
 */
public class PSVpIJKPlayerUtil {

    public static void login(String nickName, String userId, String psId, String password) {
        try {
            Class<?> clz = Class.forName("tv.danmaku.ijk.media.psplayer.PSMediaPlayer");
            Method login = clz.getMethod("login", String.class, String.class, String.class, String.class);
            login.invoke(null, nickName, userId, psId, password);
        } catch (Throwable ignore) {
        }
    }
}
