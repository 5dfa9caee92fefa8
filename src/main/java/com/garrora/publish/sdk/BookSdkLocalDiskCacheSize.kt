/*
 * A single-method listener that receives one size value as a long.
 */
package com.garrora.publish.sdk

/**
 * 本地磁盘缓存大小回调（字节）
 */
interface BookSdkLocalDiskCacheSize {
    fun onLocalDiskCacheSize(size: Long)
}
