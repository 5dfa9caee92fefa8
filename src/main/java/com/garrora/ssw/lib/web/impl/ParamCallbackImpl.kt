/*
 * Answers the web engine's ParamCallback from CommonUtils on every call. getLoadUrlParams ignores
 * url and returns the same four keys for any page, with gradeId turned into text.
 */
package com.garrora.ssw.lib.web.impl

import com.garrora.service.web.engine.ParamCallback
import com.garrora.ssw.lib.common.CommonUtils

/**
 * Token and headers the SDK's web pages are loaded with.
 */
class ParamCallbackImpl : ParamCallback {
    override fun getTalToken(): String = CommonUtils.getToken()

    override fun getLoadUrlParams(url: String?): Map<String, String> = mapOf(
        "userId" to CommonUtils.getUserId(),
        "deviceId" to CommonUtils.getDeviceId(),
        "gradeId" to CommonUtils.getGradeId().toString(),
        "sdkVersion" to CommonUtils.getSdkVersion()
    )
}
