/*
 * Registers the SDK's sensor super properties. trackFirst runs once during init, and
 * updateSuperSensorProperties lets the host change the appKey later.
 */
package com.garrora.ssw.lib.data

import com.socks.library.KLog
import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.track.SensorsHelper
import org.json.JSONException
import org.json.JSONObject

object SensorUtils {

    @JvmStatic
    fun trackFirst(hasTracker: Boolean) {
        val userId = CommonUtils.getUserId()
        if (!hasTracker) {
            SensorsHelper.login(userId)
        }
        try {
            val deviceId = CommonUtils.getDeviceId()
            KLog.d("SA.", "...$deviceId")
            val jsonObject = JSONObject()
            jsonObject.putOpt("ssw_source", "ssw-sdk")
            jsonObject.putOpt("sdk_version", CommonUtils.getSdkVersion())
            jsonObject.putOpt("sdk_appKey", CommonUtils.getAppKey())
            if (!hasTracker) {
                jsonObject.putOpt("deviceId", deviceId)
                // True only when the user id has a non-blank character; for example "" or "  "
                // gives false.
                jsonObject.putOpt("is_login", userId.isNotBlank())
                jsonObject.putOpt("grade_id", CommonUtils.getGradeId())
                jsonObject.putOpt("talid", "")
            }
            SensorsHelper.registerSuperProperties(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @Throws(JSONException::class)
    fun updateSuperSensorProperties(appKey: String, extra: JSONObject? = null) {
        if (appKey.isEmpty()) {
            KLog.w("TtSy", "updateSuperSensorProperties but appKey is null")
            return
        }
        val finalObject = extra ?: JSONObject()
        finalObject.putOpt("sdk_appKey", appKey)
        SensorsHelper.registerSuperProperties(finalObject)
    }
}
