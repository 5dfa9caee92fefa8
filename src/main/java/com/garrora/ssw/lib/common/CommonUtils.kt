package com.garrora.ssw.lib.common

import android.app.Activity
import com.garrora.ssw.lib.SLog

/**
 * The SDK's view of the host: the options given at init and the host's permission and link hooks.
 */
object CommonUtils {
    private const val SDK_VERSION = "1.0.0"
    private const val SDK_VERSION_CODE = 1

    private var config = SSWConfigOptions()
    private var permissionRequest: IPermissionRequest? = null
    private var schemeToRequest: ISchemeToRequest? = null

    @JvmStatic
    fun setConfig(options: SSWConfigOptions) {
        config = options
    }

    @JvmStatic
    fun getConfig(): SSWConfigOptions = config

    @JvmStatic
    fun getEnvType(): Int = config.envType

    @JvmStatic
    fun getEnvStr(): String = when (config.envType) {
        1 -> "test"
        2 -> "dev"
        else -> "online"
    }

    @JvmStatic
    fun getUserId(): String = config.userId

    @JvmStatic
    fun getToken(): String = config.token

    @JvmStatic
    fun getDeviceId(): String = config.deviceId

    @JvmStatic
    fun getGradeId(): Int = config.gradeId

    @JvmStatic
    fun getNonce(): String = config.nonce

    @JvmStatic
    fun getAppKey(): String = config.appKey

    @JvmStatic
    fun getSdkVersion(): String = SDK_VERSION

    @JvmStatic
    fun getSdkVersionCode(): Int = SDK_VERSION_CODE

    @JvmStatic
    fun hasSensorTracker(): Boolean = config.hasSensorTracker

    @JvmStatic
    fun hasHybrid(): Boolean = config.hasHybrid

    /** The token was refused: the host is told, and the stored token is dropped. */
    @JvmStatic
    fun tokenInvalid() {
        SLog.d("TtSy", "token invalid")
        config.token = ""
        config.onTokenInvalid?.invoke()
    }

    @JvmStatic
    fun requestPermission(request: IPermissionRequest) {
        permissionRequest = request
    }

    @JvmStatic
    fun requestSchemeTo(request: ISchemeToRequest) {
        schemeToRequest = request
    }

    /** Asks the host for permissions; without a host hook the request counts as refused. */
    @JvmStatic
    fun askPermission(activity: Activity, permissions: Array<String>, result: (Boolean) -> Unit) {
        val request = permissionRequest
        if (request == null) result(false) else request.requestPermission(activity, permissions, result)
    }

    /** Hands a link to the host; false when there is no hook or the host declines. */
    @JvmStatic
    fun schemeTo(activity: Activity, scheme: String): Boolean = schemeToRequest?.schemeTo(activity, scheme) ?: false
}
