package com.garrora.publish.tasks;

import com.garrora.publish.common.network.OkHttpUtil;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 初始化 网络
 */
public class NetworkTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "NetworkTask  init");
        OkHttpUtil.initOkHttp();
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
