package com.garrora.publish.sdk

import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.ThreadUtils

/**
 * 计算应用缓存目录（内部与外部）的大小
 */
class LocalDiskCacheSizeTask(private val callBack: BookSdkLocalDiskCacheSize?) : ThreadUtils.SimpleTask<Long>() {
    override fun doInBackground(): Long {
        val context = ContextManager.getContext()
        var size = FileUtil.getFolderSize(context.cacheDir)
        context.externalCacheDir?.let { size += FileUtil.getFolderSize(it) }
        return size
    }

    override fun onSuccess(result: Long) {
        callBack?.onLocalDiskCacheSize(result)
    }
}
