/*
 * Static wrappers over SensorsDataAPI. login and registerSuperProperties act on the shared
 * instance that initApplication starts.
 */
package com.garrora.track;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 神策埋点初始化、登录与公共属性
 */
public class SensorsHelper {

    /**
     * The debug flag only switches SDK logging here, and serverUrl goes into the config unchanged.
     */
    public static void initApplication(Context context, String serverUrl, boolean debug) {
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        options.enableLog(debug);
        SensorsDataAPI.startWithConfigOptions(context, options);
    }

    public static void login(String userId) {
        SensorsDataAPI.sharedInstance().login(userId);
    }

    public static void registerSuperProperties(JSONObject properties) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }
}
