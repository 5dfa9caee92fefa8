package com.garrora.ssw.lib.common

import android.app.Activity
import android.content.Context
import org.json.JSONException
import org.json.JSONObject

/**
 * What the photo-search SDK offers its host.
 */
interface ISSWInterface {
    /** Sets the SDK up with the host's options; 0 on success. */
    fun init(context: Context, config: SSWConfigOptions): Int

    fun startSSWPage(context: Activity)

    fun requestPermission(permissionReq: IPermissionRequest)

    fun requestSchemeTo(schemeToReq: ISchemeToRequest)

    fun jumpToPage(context: Activity, jumpUrl: String)

    fun getSdkVersion(): String

    fun isInit(): Boolean

    @Throws(JSONException::class)
    fun updateSuperSensorProperties(appKey: String, extra: JSONObject?)
}
