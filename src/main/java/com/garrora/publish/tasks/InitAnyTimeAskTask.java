package com.garrora.publish.tasks;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 定时任务：定时获取 token
 */
public class InitAnyTimeAskTask extends Task {
    private InItAskTokenCallback inItAskTokenCallback;

    public InitAnyTimeAskTask setInItAskTokenCallback(InItAskTokenCallback callback) {
        this.inItAskTokenCallback = callback;
        return this;
    }

    @Override
    public void run() {
        BookLogger.e("Task", "InitAnyTimeAskTask  init");
        if (inItAskTokenCallback == null) {
            return;
        }
        // TokenUpdateWork itself skips the request until its update interval has passed
        inItAskTokenCallback.doTokenUpdateWork();
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
