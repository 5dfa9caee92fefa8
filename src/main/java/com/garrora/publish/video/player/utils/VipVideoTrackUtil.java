/*
 * Turns event parameters into a JSON object and hands it, with an event name, to the player
 * manager's track method. Each public method names one event and passes its fields as alternating
 * key and value arguments to the shared helper.
 */
package com.garrora.publish.video.player.utils;

import android.content.Context;

import com.garrora.publish.video.player.manager.BookVideoPlayerManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics of the member video player, sent through the host bridge; isFid is 1 when the video
 * plays from a file id.
 */
public class VipVideoTrackUtil {

    public static void hmkVideoAllCount(Context context, String url, int isFid) {
        track("hmk_video_all_count", "url", url, "is_fid", isFid);
    }

    public static void hmkVideoStart(Context context, String fid, float duration, long spend, int isFid) {
        track("hmk_video_start", "fid", fid, "duration", duration, "spend", spend, "is_fid", isFid);
    }

    public static void hmkVideoErrorCount(Context context, String fid, String errorCode, String errorMsg, int isFid) {
        track("hmk_video_error_count", "fid", fid, "error_code", errorCode, "error_msg", errorMsg, "is_fid", isFid);
    }

    public static void hmkVideoSeekCountStart(Context context, String fid, long seek, long duration, int isFid) {
        track("hmk_video_seek_count_start", "fid", fid, "seek", seek, "duration", duration, "is_fid", isFid);
    }

    public static void videoDefinitionConClick() {
        track("video_definition_con_click");
    }

    public static void videoDefinitionItemClick() {
        track("video_definition_item_click");
    }

    private static void track(String event, Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            // Arguments are read in key, value pairs. Keys must be Strings, and an odd trailing
            // argument has no value, so it is skipped.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // JSONObject.put throws JSONException for a null key or a non-finite number such
                // as a NaN duration. The catch then stops adding, so later pairs are lost but the
                // event is still sent.
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException ignore) {
        }
        BookVideoPlayerManager.getInstance().track(event, json);
    }
}
