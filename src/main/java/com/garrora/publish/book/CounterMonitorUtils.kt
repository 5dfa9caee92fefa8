/*
 * Periodically saves the SLS logger's auto-increment id into BookShareDataManager on the main
 * handler, every intervalInMinute minutes, which is five for the shared instance. start schedules
 * the first save after one full interval, and each run reschedules itself.
 */
package com.garrora.publish.book

import android.os.Handler
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.sls.SLSUtils
import com.garrora.publish.framework.utils.ThreadUtils

class CounterMonitorUtils(private val intervalInMinute: Long = 5) {

    companion object {
        @JvmStatic
        fun getInstance(): CounterMonitorUtils {
            return CounterViewHolder.mInstance
        }

        private object CounterViewHolder {
            val mInstance = CounterMonitorUtils()
        }
    }

    private val mHandler: Handler = ThreadUtils.getMainHandler()

    // Interval in milliseconds
    private val timeSeconds: Long = intervalInMinute * 60 * 1000
    private val mRunnable = object : Runnable {
        override fun run() {
            BookShareDataManager.getInstance().put("bookLogger_auto_increment_id", SLSUtils.getInstance().autoIncrementId.get(), 2)
            mHandler.postDelayed(this, timeSeconds)
        }
    }

    /**
     * Calling start twice without stop sets up two self-repeating chains.
     */
    fun start() {
        mHandler.postDelayed(mRunnable, timeSeconds)
    }

    fun stop() {
        // Passing null removes every callback and message on mHandler, not only mRunnable.
        mHandler.removeCallbacksAndMessages(null)
    }
}
