/*
 * Starts the SensorsDataAPI SDK once with the given server url and turns on auto-tracking only for
 * non-external channels. It then registers the shared event properties through SensorsProperty and
 * raises the public sensorSdkInit flag that BookTrackUtil checks before every call. isSensorInit
 * is a second way to learn readiness, reading it straight from the SDK instance.
 */
package com.garrora.publish.third.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;

import java.lang.reflect.Field;

/**
 * @Description: 神策初始化
 */
public class SensorsInit {
    /**
     * Written at the end of init and by isSensorInit; if init throws before its last step, the
     * flag stays false and every BookTrackUtil call is ignored.
     */
    public static boolean sensorSdkInit = false;

    // 初始化神策
    public static void init(String url) {
        SAConfigOptions configOptions = new SAConfigOptions(url);
        // The stored switch defaults to off and is applied only in the non-external branch, so
        // external channels never turn on SDK logging.
        boolean isSensorOpen = BookShareDataManager.getInstance().getBoolean("sensor_log_switch", false, 2);
        if (!BookStageHelper.isChannelExternal()) {
            configOptions.setAutoTrackEventType(SensorsDataAPI.AutoTrackEventType.APP_START | SensorsDataAPI.AutoTrackEventType.APP_END | SensorsDataAPI.AutoTrackEventType.APP_CLICK | SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN)
                    .enableLog(isSensorOpen)
                    .enableTrackAppCrash()
                    .enableJavaScriptBridge(true);
        }
        configOptions.enableTrackPageLeave(true);
        // The SDK is started before setSensorsProperty because every property call goes through
        // SensorsDataAPI.sharedInstance().
        SensorsDataAPI.startWithConfigOptions(ContextManager.getApplication(), configOptions);
        if (!BookStageHelper.isChannelExternal()) {
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        }

        setSensorsProperty();
        // Set last, so BookTrackUtil lets events through only after the super properties and the
        // install tracking are in place.
        sensorSdkInit = true;
    }

    public static void setSensorsProperty() {
        SensorsProperty.getInstance().superProperties();
        SensorsProperty.getInstance().dynamicSuperProperties();
        SensorsProperty.getInstance().trackAppInstall();
    }

    /**
     * 判断神策sdk是否初始化完成
     *
     * @return 是否
     */
    public static boolean isSensorInit() {
        try {
            final SensorsDataAPI sensorsInstance = SensorsDataAPI.sharedInstance();
            Class api_class = Class.forName("com.sensorsdata.analytics.android.sdk.AbstractSensorsDataAPI");
            Field field = api_class.getDeclaredField("mSDKConfigInit");
            field.setAccessible(true);
            // Reads the SDK's private mSDKConfigInit field by reflection and copies it into
            // sensorSdkInit. Any reflection failure returns false but leaves the flag as it was.
            sensorSdkInit = (boolean) field.get(sensorsInstance);
            return sensorSdkInit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
