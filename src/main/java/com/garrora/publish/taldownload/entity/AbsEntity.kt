package com.garrora.publish.taldownload.entity

/**
 * One download: where from, where to, and how far it got.
 */
open class AbsEntity {
    var url: String = ""
    var filePath: String = ""
    var fileSize: Long = 0L
    var currentProgress: Long = 0L

    /** One of STATE_WAIT, STATE_RUNNING, STATE_COMPLETE, STATE_FAIL, STATE_CANCEL. */
    var state: Int = STATE_WAIT

    companion object {
        const val STATE_WAIT = 0
        const val STATE_RUNNING = 1
        const val STATE_COMPLETE = 2
        const val STATE_FAIL = 3
        const val STATE_CANCEL = 4
    }
}
