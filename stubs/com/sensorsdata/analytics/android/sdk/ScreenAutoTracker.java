// Stand-in for the Sensors Analytics SDK's ScreenAutoTracker: a page that supplies its own page-view properties.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
