package com.garrora.publish.tasks;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 初始化 应用评估（测评引擎不随应用提供，只记录）
 */
public class InitAssessTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "InitAssessTask  init");
    }
}
