package com.garrora.publish.taldownload.listener

/**
 * Download callbacks, called on the main thread; override only the ones needed.
 */
open class SimpleTaskListener<TASK> {
    open fun onTaskStart(task: TASK) {}

    open fun onTaskRunning(task: TASK, key: String, currentProgress: Long) {}

    open fun onTaskComplete(task: TASK) {}

    open fun onTaskFail(task: TASK, exception: String) {}
}
