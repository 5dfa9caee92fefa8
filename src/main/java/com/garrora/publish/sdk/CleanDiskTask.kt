/*
 * A background task that runs FileUtil.deleteAllFile on the internal cache path and, when there is
 * one, the external cache path, then reports the outcome to the callback.
 */
package com.garrora.publish.sdk

import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.ThreadUtils

/**
 * 清理应用缓存目录（内部与外部）
 */
class CleanDiskTask(private val callBack: BookSdkCleanDiskCallback) : ThreadUtils.SimpleTask<Boolean>() {
    override fun doInBackground(): Boolean {
        val context = ContextManager.getContext()
        FileUtil.deleteAllFile(context.cacheDir.absolutePath)
        // externalCacheDir is null when shared storage is unavailable, so that path is skipped.
        context.externalCacheDir?.let { FileUtil.deleteAllFile(it.absolutePath) }
        return true
    }

    override fun onSuccess(result: Boolean) {
        callBack.onCleanDisk(result)
    }

    override fun onFail(t: Throwable) {
        callBack.onCleanDisk(false)
    }
}
