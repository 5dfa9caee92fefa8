/*
 * Handles a logout broadcast. It logs the intent's "msg" and "type" extras and ignores intents
 * whose message is empty. When the top activity is active, it asks the shared user manager to log
 * the account out with a fixed configuration, whose process type records whether this is the main
 * process.
 */
package com.garrora.publish.taludc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.user.bean.UserLogoutConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.ProcessUtils;

/**
 * Package:com.garrora.publish.taludc
 * <p>
 * Description: udc 广播
 * <p>
 */
public class LogoutBroadCastReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The type is only logged; a missing extra reads as 0.
        String msg = intent.getStringExtra("msg");
        int type = intent.getIntExtra("type", 0);
        BookLogger.i(TAG, "udc 广播退出通知 type: " + type + "  msg:" + msg);
        // A null or empty msg ends handling here, so no logout happens.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // When no active activity is on top, the broadcast is only logged and then dropped.
        if (ActivityUtils.isActive(ActivityUtils.getTopActivity())) {
            // processType: 1 主进程，2 其他进程
            BookUserManager.getInstance().accountLogout(new UserLogoutConfig.UserLogoutConfigBuilder()
                    .loginType(1)
                    .processType(ProcessUtils.isMainProcess(ContextManager.getContext()) ? 1 : 2)
                    .userRole(1)
                    .logoutType(101)
                    .build());
        }
    }
}
