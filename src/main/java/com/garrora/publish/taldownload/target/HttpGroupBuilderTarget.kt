package com.garrora.publish.taldownload.target

import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.iInterface.ITaskGroupListener
import com.garrora.publish.taldownload.task.AbsTask

/**
 * Downloads several files one after another; the listener hears once, after all of them.
 */
class HttpGroupBuilderTarget internal constructor(private val requests: List<GroupTaskRequest>) {

    class GroupTaskRequest {
        var downUrl: String = ""
        var filePath: String = ""
    }

    private var listener: ITaskGroupListener? = null

    fun setListener(listener: ITaskGroupListener): HttpGroupBuilderTarget {
        this.listener = listener
        return this
    }

    fun start() {
        Downloader.executor.execute {
            var ok = true
            for (request in requests) {
                val task = AbsTask(AbsEntity().apply {
                    url = request.downUrl
                    filePath = request.filePath
                })
                try {
                    Downloader.download(task) {}
                    task.entity.state = AbsEntity.STATE_COMPLETE
                } catch (e: Exception) {
                    task.entity.state = AbsEntity.STATE_FAIL
                    ok = false
                    break
                }
            }
            Downloader.mainHandler.post {
                if (ok) listener?.onGroupComplete() else listener?.onGroupFail()
            }
        }
    }
}
