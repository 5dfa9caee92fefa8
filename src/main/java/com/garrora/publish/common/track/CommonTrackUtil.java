/*
 * Forwards a caller-built share event to BookTrackUtil, substituting an empty JSONObject when the
 * properties are null.
 */
package com.garrora.publish.common.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONObject;

/**
 * Share events built by the caller.
 */
public class CommonTrackUtil {

    public static void trackShare(String eventKey, JSONObject properties) {
        BookTrackUtil.track(eventKey, properties == null ? new JSONObject() : properties);
    }
}
