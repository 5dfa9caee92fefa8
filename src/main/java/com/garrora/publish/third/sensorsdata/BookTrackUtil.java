/*
 * Wraps the SensorsDataAPI event, timer and user-identity calls behind one static gate. Every
 * method first asks checkSdkInit whether SensorsInit has finished starting the SDK, and returns
 * silently when it has not, so calls made before SensorsInit.init completes are dropped, not
 * queued. The timer methods pass the same event code to the SDK's start, pause, resume and end
 * timers. Login and logout are handed on to SensorsProperty.
 */
package com.garrora.publish.third.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.logger.BookLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 神策各个SDK方法调用
 */
public class BookTrackUtil {
    private static final String TAG = "BookTrackUtil";

    public static final String SERVER_RESULT_SUCCESS = "成功";

    public static final String SERVER_RESULT_FAILURE = "失败";

    // 检测数据是否需要上传神策
    private static boolean checkSdkInit(String eventName) {
        // The error log appears only in debug builds; a release build drops the event without any
        // trace.
        if (!SensorsInit.sensorSdkInit && AppConfig.isDebug()) {
            BookLogger.e(TAG, "sensor sdk not init , eventName = " + eventName);
        }
        // Reads the flag that SensorsInit raises only at the very end of init, so this stays false
        // until the shared properties have been registered.
        return SensorsInit.sensorSdkInit;
    }

    /**
     * 通用宿主日志上报接口
     */
    public static void track(String eventCode, JSONObject eventMsg) {
        if (!checkSdkInit(eventCode)) {
            return;
        }
        if (AppConfig.isDebug()) {
            // eventMsg is dereferenced here only in debug builds, so a null eventMsg throws in
            // debug but is passed to the SDK unchanged in release.
            BookLogger.e(TAG, "jsonObject = " + eventCode + "--" + eventMsg.toString());
        }
        SensorsDataAPI.sharedInstance().track(eventCode, eventMsg);
    }

    /**
     * 通用宿主日志上报接口
     * 没有附带的信息可调用
     */
    /** The event with its properties given as key, value, key, value... */
    public static void track(String eventCode, Object... keyValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
            track(eventCode, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void track(String eventCode) {
        if (!checkSdkInit(eventCode)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventCode);
    }

    /**
     * 开始计算事件时长。
     *
     * @param eventCode 事件名
     */
    public static void trackTimerStart(String eventCode) {
        if (!checkSdkInit(eventCode)) {
            return;
        }
        SensorsDataAPI.sharedInstance().trackTimerStart(eventCode);
    }


    /**
     * 暂停事件时长统计。
     *
     * @param eventCode 事件名
     */
    public static void trackTimerPause(String eventCode) {
        if (!checkSdkInit(eventCode)) {
            return;
        }
        SensorsDataAPI.sharedInstance().trackTimerPause(eventCode);
    }


    /**
     * 恢复事件时长统计。
     *
     * @param eventCode 事件名
     */
    public static void trackTimerResume(String eventCode) {
        if (!checkSdkInit(eventCode)) {
            return;
        }
        SensorsDataAPI.sharedInstance().trackTimerResume(eventCode);
    }


    /**
     * 结束事件时长统计，并追加事件属性。
     *
     * @param eventCode 事件名
     */
    public static void trackTimerEnd(String eventCode, JSONObject properties) {
        if (!checkSdkInit(eventCode)) {
            return;
        }
        SensorsDataAPI.sharedInstance().trackTimerEnd(eventCode, properties);
    }


    /**
     * 清空已开始的事件时长统计。
     */
    public static void clearTrackTimer() {
        // null is passed because no event is involved; it only appears in the debug log text.
        if (!checkSdkInit(null)) {
            return;
        }
        SensorsDataAPI.sharedInstance().clearTrackTimer();
    }

    /**
     * 用户登入或修改
     */
    public static void userLoginOrModify() {
        if (!checkSdkInit(null)) {
            return;
        }
        // Sends the current student id as a profile property and then logs in to the SDK with that
        // id.
        SensorsProperty.getInstance().profileSet();
    }

    /**
     * 用户登出
     */
    public static void userLoginOut() {
        if (!checkSdkInit(null)) {
            return;
        }
        SensorsProperty.getInstance().logout();
    }

}
