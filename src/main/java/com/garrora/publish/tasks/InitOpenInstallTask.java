package com.garrora.publish.tasks;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 初始化 渠道统计 OpenInstall    onMainThread
 */
public class InitOpenInstallTask extends Task {
    private InitOpenInstallCallback initCallBack;

    public InitOpenInstallTask setInitCallBack(InitOpenInstallCallback callBack) {
        this.initCallBack = callBack;
        return this;
    }

    @Override
    public void run() {
        BookLogger.e("Task", "InitOpenInstallTask  init");
        // 初始化完成后取唤醒数据
        if (initCallBack != null) {
            initCallBack.onInitFinish();
        }
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
