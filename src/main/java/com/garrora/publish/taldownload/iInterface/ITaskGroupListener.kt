package com.garrora.publish.taldownload.iInterface

/**
 * Outcome of a group download: every file done, or at least one failed.
 */
interface ITaskGroupListener {
    fun onGroupComplete()

    fun onGroupFail()
}
