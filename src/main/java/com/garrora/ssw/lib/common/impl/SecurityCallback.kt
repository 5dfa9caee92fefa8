package com.garrora.ssw.lib.common.impl

import com.garrora.service.web.LiveDataSingle
import com.garrora.ssw.lib.SLog
import com.garrora.ssw.lib.common.CommonUtils

/**
 * Reacts to security events posted on LiveDataSingle: an invalid token sends the user to log in again.
 */
class SecurityCallback : LiveDataSingle.CallBack {
    private var registered = false

    fun register() {
        registered = true
    }

    override fun onEvent(event: String, data: Any?) {
        if (!registered) return
        SLog.d("TtSy", "security event $event")
        if (event == EVENT_TOKEN_INVALID) {
            CommonUtils.tokenInvalid()
        }
    }

    companion object {
        const val EVENT_TOKEN_INVALID = "token_invalid"
    }
}
