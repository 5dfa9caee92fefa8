package com.garrora.publish.taldownload.task

import com.garrora.publish.taldownload.entity.AbsEntity

/**
 * A running download of one entity.
 */
open class AbsTask<ENTITY : AbsEntity>(val entity: ENTITY) {

    @Volatile
    var isCancelled = false

    fun getKey(): String = entity.url

    fun getFileSize(): Long = entity.fileSize

    fun getCurrentProgress(): Long = entity.currentProgress

    fun getFilePath(): String = entity.filePath

    fun getState(): Int = entity.state

    /** Percent done, 0 when the size is unknown. */
    fun getPercent(): Int = if (entity.fileSize > 0) (entity.currentProgress * 100 / entity.fileSize).toInt() else 0

    fun cancel() {
        isCancelled = true
    }
}
