package com.garrora.ssw.lib

import android.app.Application

/**
 * Turns the SDK's log on or off.
 */
object SLogInit {
    @JvmStatic
    fun init(application: Application, enable: Boolean) {
        SLog.enabled = enable
    }
}
