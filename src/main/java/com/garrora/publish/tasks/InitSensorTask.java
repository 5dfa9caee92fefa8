/*
 * Launch task that sets up Sensors Data analytics. In the XS channel, if the SDK is already
 * initialised, it only refreshes its properties. Otherwise, and only after the user has agreed to
 * the protocol, it picks the production or test project URL by online state, initialises the SDK,
 * and then makes a Flutter tracking call.
 */
package com.garrora.publish.tasks;

import android.text.TextUtils;

import com.garrora.publish.common.track.FlutterTrackUtil;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.third.sensorsdata.SensorsInit;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化 init   onMainThread
 */

public class InitSensorTask extends Task {
    private static final String TAG = InitSensorTask.class.getSimpleName();

    @Override
    public void run() {
        boolean isSensorInit = SensorsInit.isSensorInit();
        BookLogger.e("Task", "InitSensorTask  init " + isSensorInit);
        // Both conditions are needed for the early return; an XS channel without prior init falls
        // through to normal initialisation.
        if (SdkChannel.XS == BookStageHelper.getBookSdkChannel() && isSensorInit) {
            SensorsInit.setSensorsProperty();
            return;
        }
        // Without agreement nothing is initialised, but the debug log below still reports the
        // current state.
        if (CommonAppUtils.isHasAgreeProtocol()) {
            String serverUrl;
            if (AppConfig.isOnline()) {
                serverUrl = "https://analytics.example:8080/sa?project=app";
            } else {
                serverUrl = "https://analytics.example:8080/sa?project=app_test";
            }
            BookLogger.e("Task", "神策isSdk init" + serverUrl);
            intSensor(serverUrl);
        }
        if (AppConfig.isDebug()) {
            BookLogger.e(TAG, "sensor init " + SensorsInit.isSensorInit());
        }
    }

    private static void intSensor(String serverUrl) {
        if (!TextUtils.isEmpty(serverUrl)) {
            SensorsInit.init(serverUrl);
            // A failure in the Flutter tracking call is printed and does not undo the SDK
            // initialisation done just above.
            try {
                FlutterTrackUtil.flutterCpu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BookLogger.e(TAG, "intSensor error,serverUrl is null");
        }
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        return new ArrayList<>();
    }

}
