package com.garrora.ssw.lib.web.impl

import android.os.SystemClock
import com.garrora.log.TLog

/**
 * Web page logging: named timers and events sent to TLog.
 */
object WebCompat {
    private val timers = HashMap<String, Long>()

    @JvmStatic
    fun startTimer(name: String) {
        timers[name] = SystemClock.elapsedRealtime()
    }

    /** Sends [name] with the ms since startTimer and one extra field; nothing when not started. */
    @JvmStatic
    fun endTimer(name: String, key: String, value: Any?) {
        val start = timers.remove(name) ?: return
        logInfo(name, mapOf("duration" to SystemClock.elapsedRealtime() - start, key to value))
    }

    @JvmStatic
    fun logInfo(name: String, params: Map<String, Any?>) {
        TLog.getInstance().logInfo(name, params)
    }
}
