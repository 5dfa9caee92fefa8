/*
 * Launch task that initialises BookLogger for the environment mode and then the Logan log library.
 * Logan writes logs to a logan_v1 folder under external files and caches in internal files. The
 * static AppConfig.isInitLogan flag makes any later run in the same process return at once.
 */
package com.garrora.publish.tasks;

import com.garrora.book.logan.Logan;
import com.garrora.book.logan.LoganConfig;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 初始化 initLogan   onMainThread
 */

public class InitLogTrackTask extends Task {
    private final String FILE_NAME = "logan_v1";

    @Override
    public void run() {
        if (AppConfig.isInitLogan) {
            return;
        }
        BookLogger.e("Task", "InitLogTrackTask  init");
        initBookLog();
        //Logan 日志
        String path = ContextManager.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + FILE_NAME;
        Logan.init(new LoganConfig.Builder()
                .setCachePath(ContextManager.getContext().getFilesDir().getAbsolutePath())
                .setPath(path)
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())
                .build());
        // Debug output is on in every environment that is not online.
        Logan.setDebug(!AppConfig.isOnline());
        // Protocol status callbacks are accepted and ignored.
        Logan.setOnLoganProtocolStatus((cmd, isSuccess) -> {
        });
        // The flag is set last, so it stays false if any step above throws.
        AppConfig.isInitLogan = true;
    }

    private void initBookLog() {
        BookLogger.init(AppConfig.ENV_MODE);
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        // No prerequisite tasks; an empty list is returned.
        return new ArrayList<>();
    }

}
