package com.garrora.ssw.lib.ext

import com.garrora.ssw.lib.SLog

/**
 * Logs crashes of the SDK's threads and tells pages whether the SDK lost its state, as after the
 * process was recreated by the system.
 */
object CrashExt {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun init() {
        if (initialized) return
        initialized = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            SLog.e("TtSy", "crash in ${t.name}: ${e.stackTraceToString()}")
            previous?.uncaughtException(t, e)
        }
    }

    /** True when a page starts while the SDK has not been set up in this process. */
    @JvmStatic
    fun needReInit(): Boolean {
        if (!initialized) {
            SLog.d("TtSy", "ssw sdk not initialised in this process")
        }
        return !initialized
    }
}
