package com.garrora.publish.video.player.utils;

import com.garrora.publish.video.player.manager.BookVideoPlayerManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Player analytics events, sent through the host bridge.
 */
public class BookVideoTrackUtil {

    public static void hmkVideoEyeProtection() {
        BookVideoPlayerManager.getInstance().track("hmk_video_eye_protection", new JSONObject());
    }

    /**
     * type 0 opens the device list, 1 picks a device, 2 searches again.
     */
    public static void hmkClickVideoProjectionType(int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException ignore) {
        }
        BookVideoPlayerManager.getInstance().track("hmk_click_video_projection", json);
    }

    public static void hmkClickVideoProjectionExit() {
        BookVideoPlayerManager.getInstance().track("hmk_click_video_projection_exit", new JSONObject());
    }
}
