package com.garrora.publish.taldownload.target

import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleTaskListener
import com.garrora.publish.taldownload.task.AbsTask

/**
 * One-file download: setFilePath, addListener, then start.
 */
class HttpBuilderTarget internal constructor(url: String) {

    private val task = AbsTask(AbsEntity().apply { this.url = url })
    private val listeners = mutableListOf<SimpleTaskListener<AbsTask<AbsEntity>>>()

    fun setFilePath(filePath: String): HttpBuilderTarget {
        task.entity.filePath = filePath
        return this
    }

    fun addListener(listener: SimpleTaskListener<AbsTask<AbsEntity>>): HttpBuilderTarget {
        listeners.add(listener)
        return this
    }

    fun getTask(): AbsTask<AbsEntity> = task

    fun start(): AbsTask<AbsEntity> {
        val entity = task.entity
        entity.state = AbsEntity.STATE_RUNNING
        listeners.forEach { it.onTaskStart(task) }
        Downloader.executor.execute {
            try {
                Downloader.download(task) { progress ->
                    Downloader.mainHandler.post { listeners.forEach { it.onTaskRunning(task, entity.url, progress) } }
                }
                entity.state = AbsEntity.STATE_COMPLETE
                Downloader.mainHandler.post { listeners.forEach { it.onTaskComplete(task) } }
            } catch (e: Exception) {
                entity.state = if (task.isCancelled) AbsEntity.STATE_CANCEL else AbsEntity.STATE_FAIL
                Downloader.mainHandler.post { listeners.forEach { it.onTaskFail(task, e.toString()) } }
            }
        }
        return task
    }
}
