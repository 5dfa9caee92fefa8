/*
 * Lifecycle contract for main-page tasks: execute or run to start, runOnce for popup-dependent
 * work, status queries, data updates and cancellation.
 */
package com.garrora.publish.book.mainpagetask.task

interface ITask<T> {

    //执行任务
    fun execute()

    /**
     * 运行任务
     * 不依赖弹窗+跳转
     */
    fun run()

    /**
     * 只运行一次的任务
     * 依赖弹窗+跳转
     */
    fun runOnce()

    fun onFinished()

    /**
     * 任务已经执行，
     * 主要用于判断runOnce()
     */
    val isRun: Boolean

    /**
     * 任务执行完成
     */
    val isFinished: Boolean

    val isFailureRetry: Boolean

    /**
     * 更新任务数据
     */
    fun updateData(taskData: T)

    fun cancel()

}
