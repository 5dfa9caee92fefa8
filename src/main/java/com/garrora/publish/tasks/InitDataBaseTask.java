package com.garrora.publish.tasks;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 初始化 数据库（本应用没有本地数据库，只记录）
 */
public class InitDataBaseTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "InitDataBaseTask  init");
    }
}
