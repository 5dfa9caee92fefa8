package com.garrora.publish.tasks;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 初始化 ARouter    onMainThread
 */
public class InitXrsRouterTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "InitXrsRouterTask  init");
        ARouter.init(ContextManager.getApplication());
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
