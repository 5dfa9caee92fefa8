package com.garrora.ssw.lib.net

/**
 * What the SDK's network layer needs from the host: identity, tokens, logging and response decoding.
 */
interface HttpCallback {
    fun getUserId(): String

    fun getToken(): String

    fun reLoginWhen401()

    fun getDeviceId(): String

    fun logInfo(eventName: String?, params: MutableMap<String, Any>?)

    fun getGradeId(): String

    fun getTalToken(): String

    /** Decodes an encrypted response body. */
    fun parse(data: String?): String

    fun getSignKey(): String

    fun isWhiteList(): Boolean
}
