package com.garrora.publish.tasks;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 初始化 账号中心预加载（账号 SDK 不随应用提供，只记录）
 */
public class InitTalPreTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "InitTalPreTask  init");
    }
}
