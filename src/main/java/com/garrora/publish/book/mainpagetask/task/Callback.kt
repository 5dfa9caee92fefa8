/*
 * Single hook that tasks use to report completion, keyed by an integer type.
 */
package com.garrora.publish.book.mainpagetask.task

interface Callback {
    /**
     * 给定type 回调
     */
    fun notifyEnd(type: Int, data: Any?)
}
