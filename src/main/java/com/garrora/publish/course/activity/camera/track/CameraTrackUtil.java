package com.garrora.publish.course.activity.camera.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraTrackUtil {

    public static void clickPhotoAlbum(String tabName) {
        track("click_camera_photo_album", "tab_name", tabName);
    }

    public static void clickRecord(String tabName) {
        track("click_camera_record", "tab_name", tabName);
    }

    public static void tabSelect(String tabName) {
        track("click_camera_tab", "tab_name", tabName);
    }

    private static void track(String event, Object... keyValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
            BookTrackUtil.track(event, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
