/*
 * setBean returns this, so TaskData(1).setBean(x) builds and fills one task.
 */
package com.garrora.publish.book.mainpagetask.task

/**
 * 首页弹窗任务的数据：type 为任务步骤，obj 为附带的数据
 */
open class TaskData(val type: Int) {
    var obj: Any? = null

    fun setBean(bean: Any?): TaskData {
        obj = bean
        return this
    }
}
