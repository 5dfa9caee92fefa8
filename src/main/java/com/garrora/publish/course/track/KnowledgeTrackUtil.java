package com.garrora.publish.course.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeTrackUtil {

    public static void knowledgeClick(String title) {
        track("click_scan_result_knowledge", "content_name", title);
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
