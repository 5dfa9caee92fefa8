/*
 * Forms the base of tasks with a three-state lifecycle held in currentStatus. run moves pre to
 * running and calls the subclass's execute, does nothing while running, and once finished either
 * re-executes when isFailureRetry is true or calls onFinished again. Subclasses end their work
 * through onFinished. cancel dismisses showDialog and forces finished. Extending BaseScope lets
 * RxLife bind a subclass's requests to the task.
 */
package com.garrora.publish.book.mainpagetask.task

import androidx.annotation.IntDef
import androidx.fragment.app.FragmentActivity

import com.rxjava.rxlife.BaseScope
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.framework.logger.BookLogger

abstract class Task<T: TaskData> : BaseScope, ITask<T> {
    private val TAG = javaClass.name
    var context: FragmentActivity
    var data: T? = null
    var callback: Callback? = null

    @Status
    var currentStatus = Status.pre

    /**
     * The IntDef limits currentStatus to these three values for lint checks.
     */
    @IntDef(Status.pre, Status.running, Status.finished)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Status {
        companion object {
            /**
             * 初始
             */
            const val pre = 1

            /**
             * 执行中
             */
            const val running = 2

            /**
             * 执行结束
             */
            const val finished = 3
        }
    }

    constructor(life: FragmentActivity, data: T, callback: Callback) : super(life) {
        context = life
        this.data = data
        this.callback = callback
    }

    override fun updateData(data: T) {
        this.data = data
    }

    override fun cancel() {
        // Checks isShowing first, so a dialog already closed is not dismissed twice. The status
        // becomes finished even when no dialog exists.
        if (showDialog != null && showDialog!!.isShowing) {
            showDialog?.dismiss()
        }
        currentStatus = Status.finished
    }

    protected var showDialog: BaseDialog? = null
    override fun run() {
        when (currentStatus) {
            Status.pre -> {
                currentStatus = Status.running
                execute()
            }
            Status.running -> {
            }
            // isFailureRetry is false here, so a finished task runs onFinished again on every call
            // unless a subclass overrides it.
            Status.finished -> if (isFailureRetry) {
                currentStatus = Status.running
                execute()
            } else {
                onFinished()
            }
        }
    }

    abstract override fun execute()
    override fun runOnce() {

    }

    override fun onFinished() {
        BookLogger.e(TAG, "onFinished")
        currentStatus = Status.finished
    }

    /**
     * These read currentStatus directly, so a task in pre counts as neither running nor finished.
     */
    override val isRun: Boolean
        get() = currentStatus == Status.running
    override val isFinished: Boolean
        get() = currentStatus == Status.finished

    /**
     * 失败重新执行
     */
    override val isFailureRetry: Boolean
        get() = false
}
