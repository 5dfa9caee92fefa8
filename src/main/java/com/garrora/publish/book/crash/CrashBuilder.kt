/*
 * Chainable crash-reporting configuration holding user, app and device ids, a debug flag and a
 * reporter type taken from the Type constants.
 */
package com.garrora.publish.book.crash

import android.text.TextUtils
import kotlin.annotation.AnnotationTarget

class CrashBuilder {
    private var userId = ""
    private var appId = ""
    @Type
    var type:Int = Type.BUGLY_TYPE
    private var isDebug: Boolean = false
    private var deviceId: String? = ""

    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        companion object {
            val BUGLY_TYPE = 0
            val ALIYUN_TYPE = 1
        }
    }

    fun setUserId(userId: String?): CrashBuilder {
        // Null or empty ids are ignored and the previous value is kept, whereas setDeviceId stores
        // null as given.
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId!!
        }
        return this
    }

    fun setAppId(appId: String): CrashBuilder {
        if (!TextUtils.isEmpty(appId)) {
            this.appId = appId
        }
        return this
    }

    fun setDebug(isDebug: Boolean): CrashBuilder {
        this.isDebug = isDebug
        return this
    }

    fun setDeviceId(deviceId: String?): CrashBuilder {
        this.deviceId = deviceId
        return this
    }

    /**
     * No range check is done, so any Int is stored.
     */
    fun setType(type: Int): CrashBuilder {
        this.type = type
        return this
    }

    fun getAppId(): String {
        return appId
    }

    fun isDebug(): Boolean {
        return isDebug
    }
}
