/*
 * Gives the network layer the user id, tokens, device id and grade from CommonUtils, sends request
 * log events to TLog, and decrypts response bodies with the current nonce.
 */
package com.garrora.ssw.lib.common.impl

import com.garrora.log.TLog
import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.ssw.lib.net.HttpCallback
import com.garrora.ssw.lib.utils.Utils

class HttpCallbackImpl : HttpCallback {

    override fun getUserId(): String {
        return CommonUtils.getUserId()
    }

    override fun getToken(): String {
        return CommonUtils.getToken()
    }

    override fun reLoginWhen401() {
        CommonUtils.tokenInvalid()
    }

    override fun getDeviceId(): String {
        return CommonUtils.getDeviceId()
    }

    /**
     * Events without a name are dropped; a null params map is sent to TLog as an empty map.
     */
    override fun logInfo(eventName: String?, params: MutableMap<String, Any>?) {
        if (eventName == null) {
            return
        }
        TLog.getInstance().logInfo(eventName, params ?: mapOf<String, Any?>())
    }

    override fun getGradeId(): String {
        return CommonUtils.getGradeId().toString()
    }

    override fun getTalToken(): String {
        return CommonUtils.getToken()
    }

    /**
     * A null body yields "", and a failed decryption that returns null also yields "", so callers
     * always get a non-null string.
     */
    override fun parse(data: String?): String {
        if (data == null) {
            return ""
        }
        return Utils.decryptNew(CommonUtils.getNonce(), data) ?: ""
    }

    override fun getSignKey(): String {
        return "YOUR_SIGN_KEY"
    }

    override fun isWhiteList(): Boolean {
        return true
    }

}
