/*
 * The real application, which at startup sets up configuration, storage, the book SDK and push.
 * The order matters: AppConfig is seeded from BuildConfig, MMKV and the context are set up, and
 * then BuildModeUtil works out the mode and writes it back before getEnvMode reads it. A
 * registered SDK stage ties the push account to the user on login and unbinds it on logout.
 */
package com.garrora.publish.book;

import android.app.Application;
import android.util.Log;

import com.garrora.publish.book.crash.CrashReportManagerWrapper;
import com.garrora.publish.book.task.InitPushTask;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.flutter.bridge.FlutterBridge;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkInsertUserInfo;
import com.garrora.publish.framework.launchTask.TaskDispatcher;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVManager;
import com.garrora.publish.framework.utils.ProcessUtils;
import com.garrora.publish.push.core.BookPushManager;
import com.garrora.publish.sdk.BookSdk;
import com.garrora.publish.sdk.BookSdkOption;

public class XrsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This must be set before buildMode runs, because buildMode compares against
        // AppConfig.MODE and checks isOnline.
        AppConfig.MODE = BuildConfig.MODE;
        AppConfig.ENV_MODE = BuildConfig.ENV_MODE;
        MMKVManager.initialize(this);
        ContextManager.initContext(this);
        // MMKV has to be initialized before this call, since the call may clear the "login" store.
        int mode = BuildModeUtil.buildMode();
        Log.e("XrsApplication", "buildMode:" + mode);
        AppConfig.MODE = mode;
        BookSdkOption bookSdkOption = new BookSdkOption.Builder()
                .setDebug(BuildConfig.DEBUG)
                .setEnvMode(getEnvMode())
                .setChannel(SdkChannel.PB)
                .build();
        BookSdk.INSTANCE.preInit(this, bookSdkOption);

        BookSdk.INSTANCE.registerStage(IPBStageSdkInsertUserInfo.class, new IPBStageSdkInsertUserInfo() {
            @Override
            public void onUserInfoInsertSuccess(String uuid) {
                CrashReportManagerWrapper.Companion.getInstance().setUserId(uuid);
                // The uuid argument is passed only to crash reporting; push binds the
                // BookUserManager user id instead. In non-online modes a user id of 123 becomes
                // the alias "test_123".
                BookPushManager.getInstance().bindAccount(AppConfig.isOnline() ? BookUserManager.getInstance().getUserid() : "test_" + BookUserManager.getInstance().getUserid(), null);
            }

            @Override
            public void onAccountLogout() {
                BookPushManager.getInstance().unBindAccount(null);
            }
        });
        FlutterBridge.getInstance();
        BookLogger.i("XrsApplication", "process: " + ProcessUtils.getProcessName());
        // Push is set up only after protocol agreement; before that, no launch tasks are
        // dispatched.
        if (CommonAppUtils.isHasAgreeProtocol()) {
            TaskDispatcher.createInstance()
                    .addTask(new InitPushTask())
                    .start();
        }


    }

    // 模式 1~4 直接作为 SDK 环境，其余使用 ENV_MODE
    private int getEnvMode() {
        // Example: a resolved MODE of 3 returns 3, while a MODE of 0 or 5 falls through and
        // returns ENV_MODE, which is 0 from BuildConfig.
        switch (AppConfig.MODE) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return AppConfig.ENV_MODE;
        }
    }
}
