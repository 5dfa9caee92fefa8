/*
 * Launch task, not limited to the main process, that registers a runtime receiver on the task's
 * context for WeChat's refresh broadcast. Each time that broadcast arrives, the app is registered
 * again with the WeChat Open SDK.
 */
package com.garrora.publish.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 初始化 服务
 */

public class InitServiceTask extends Task {

    @Override
    public void run() {
        BookLogger.e("Task", "InitServiceTask  init");
        // mContext is inherited from Task and must be non-null when run() is called.
        intWx(mContext);
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    private static void intWx(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                //注册应用到微信
                IWXAPI api = WXAPIFactory.createWXAPI(ContextManager.getContext(), "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

}
