package com.garrora.ssw.lib

import android.util.Log

/**
 * The SDK's log; quiet unless SLogInit switched it on.
 */
object SLog {
    @Volatile
    internal var enabled = false

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (enabled) Log.e(tag, msg)
    }
}
