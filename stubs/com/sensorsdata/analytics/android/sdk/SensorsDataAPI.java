// Stand-in for the Sensors Analytics SDK's SensorsDataAPI: keeps properties, timers and the login id in memory and logs each event instead of sending it.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * This stub persists nothing: super properties, the login id and the install flag last only as
 * long as the process, while the library stores them across launches. So trackAppInstall fires
 * once per process here, not once per install. startWithConfigOptions ignores its context, and
 * profileSet only merges the properties into a local object and logs it, sending nothing.
 */
public class SensorsDataAPI extends AbstractSensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static SensorsDataAPI sInstance;

    private SAConfigOptions mConfigOptions;
    private final JSONObject mSuperProperties = new JSONObject();
    private final JSONObject mProfile = new JSONObject();
    private SensorsDataDynamicSuperProperties mDynamicSuperProperties;
    private final Map<String, long[]> mTimers = new HashMap<>();
    private String mLoginId;
    private boolean mAppInstallTracked;

    public static final class AutoTrackEventType {
        public static final int APP_START = 1;
        public static final int APP_END = 1 << 1;
        public static final int APP_CLICK = 1 << 2;
        public static final int APP_VIEW_SCREEN = 1 << 3;
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        if (sInstance == null) {
            sInstance = new SensorsDataAPI();
        }
        return sInstance;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions saConfigOptions) {
        SensorsDataAPI api = sharedInstance();
        synchronized (api) {
            api.mConfigOptions = saConfigOptions;
            api.setSDKConfigInit(true);
        }
        Log.i(TAG, "started, server " + saConfigOptions.mServerUrl + ", auto-track types " + saConfigOptions.mAutoTrackEventType);
    }

    public void trackFragmentAppViewScreen() {
        // Fragment page views are not recorded by the stand-in.
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!isSDKConfigInit()) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            merge(event, mSuperProperties);
            if (mDynamicSuperProperties != null) {
                merge(event, mDynamicSuperProperties.getDynamicSuperProperties());
            }
            merge(event, properties);
        } catch (JSONException e) {
            Log.w(TAG, "bad properties for " + eventName, e);
        }
        String line = "track " + eventName + " login_id=" + mLoginId + " " + event;
        if (mConfigOptions != null && mConfigOptions.mLogEnabled) {
            Log.i(TAG, line);
        } else {
            Log.d(TAG, line);
        }
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }

    public synchronized void trackTimerStart(String eventName) {
        mTimers.put(eventName, new long[]{SystemClock.elapsedRealtime(), 0, 0});
    }

    public synchronized void trackTimerPause(String eventName) {
        long[] timer = mTimers.get(eventName);
        if (timer != null && timer[2] == 0) {
            timer[1] += SystemClock.elapsedRealtime() - timer[0];
            timer[2] = 1;
        }
    }

    public synchronized void trackTimerResume(String eventName) {
        long[] timer = mTimers.get(eventName);
        if (timer != null && timer[2] == 1) {
            timer[0] = SystemClock.elapsedRealtime();
            timer[2] = 0;
        }
    }

    public synchronized void trackTimerEnd(String eventName, JSONObject properties) {
        long[] timer = mTimers.remove(eventName);
        JSONObject props = new JSONObject();
        try {
            merge(props, properties);
            if (timer != null) {
                long duration = timer[1] + (timer[2] == 0 ? SystemClock.elapsedRealtime() - timer[0] : 0);
                props.put("event_duration", Float.parseFloat(String.format(Locale.US, "%.3f", duration / 1000f)));
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad properties for " + eventName, e);
        }
        track(eventName, props);
    }

    public synchronized void clearTrackTimer() {
        mTimers.clear();
    }

    public synchronized void registerSuperProperties(JSONObject superProperties) {
        try {
            merge(mSuperProperties, superProperties);
        } catch (JSONException e) {
            Log.w(TAG, "bad super properties", e);
        }
    }

    public synchronized void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties dynamicSuperProperties) {
        mDynamicSuperProperties = dynamicSuperProperties;
    }

    public synchronized void trackAppInstall(JSONObject properties) {
        if (!mAppInstallTracked) {
            mAppInstallTracked = true;
            track("$AppInstall", properties);
        }
    }

    public synchronized void profileSet(JSONObject properties) {
        try {
            merge(mProfile, properties);
        } catch (JSONException e) {
            Log.w(TAG, "bad profile properties", e);
        }
        Log.d(TAG, "profile_set " + mProfile);
    }

    public synchronized void login(String loginId) {
        mLoginId = loginId;
    }

    public synchronized void logout() {
        mLoginId = null;
    }
}
