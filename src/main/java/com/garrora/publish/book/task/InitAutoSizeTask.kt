/*
 * A launch task whose run logs its name at error level and then calls AutoSizeUtils.initWork.
 */
package com.garrora.publish.book.task

import com.garrora.publish.book.utils.AutoSizeUtils
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger

class InitAutoSizeTask: Task()  {
    override fun run() {
        BookLogger.e("Task", "InitAutoSizeTask")
        AutoSizeUtils.initWork()
    }
}
