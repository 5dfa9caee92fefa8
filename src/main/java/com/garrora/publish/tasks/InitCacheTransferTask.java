package com.garrora.publish.tasks;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVManager;

/**
 * 初始化 缓存存储（MMKV），各进程都需要
 */
public class InitCacheTransferTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "InitCacheTransferTask  init");
        MMKVManager.initialize(mContext);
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
