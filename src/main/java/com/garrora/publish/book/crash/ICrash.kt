/*
 * Contract for crash reporters: set user and device ids, and replace the configuration.
 */
package com.garrora.publish.book.crash

interface ICrash {
    fun setUserId(userId: String?)
    fun setDeviceId(deviceId: String?)
    fun updateConfig(builder: CrashBuilder)
}
