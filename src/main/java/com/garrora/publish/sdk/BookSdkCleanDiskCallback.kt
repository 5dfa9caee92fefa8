/*
 * CleanDiskTask calls this with true after deleting, or false when the task fails.
 */
package com.garrora.publish.sdk

/**
 * 清理本地磁盘缓存结果回调
 */
interface BookSdkCleanDiskCallback {
    fun onCleanDisk(success: Boolean)
}
