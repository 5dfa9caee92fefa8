package com.garrora.publish.tasks;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.tencent.smtt.sdk.QbSdk;

/**
 * 初始化 x5 webview 内核
 */
public class InitX5WebViewTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "InitX5WebViewTask  init");
        QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                BookLogger.i("InitX5WebViewTask", "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                BookLogger.i("InitX5WebViewTask", "onViewInitFinished isX5: " + isX5);
            }
        });
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
