package com.garrora.publish.tasks;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ProcessUtils;

/**
 * 初始化 进程：当前进程的上下文    onMainThread
 */
public class InitProcessTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "InitProcessTask  init: " + ProcessUtils.getProcessName());
        if (ContextManager.getApplication() == null) {
            ContextManager.initContext(mContext);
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
}
