/*
 * Launch task that preloads Flutter support with the global context on the main thread. It logs
 * and swallows any exception so that startup continues.
 */
package com.garrora.publish.tasks;

import com.garrora.publish.flutter.FlutterSupport;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 初始化 Flutter    onMainThread
 */

public class InitFlutterTask extends Task {

    @Override
    public void run() {

        BookLogger.e("Task", "InitFlutterTask  init");
        try {
            FlutterSupport.preLoad(ContextManager.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests main-thread execution from the task runner.
     */
    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
