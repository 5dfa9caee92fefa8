/*
 * Base ICrash that keeps the current CrashBuilder and forwards user and device ids into it;
 * updateConfig replaces the builder wholesale.
 */
package com.garrora.publish.book.crash

open class CrashBase(builder: CrashBuilder) : ICrash{
    lateinit var builder: CrashBuilder

    init {
        updateConfig(builder)
    }

    override fun updateConfig(builder: CrashBuilder) {
        this.builder = builder
    }

    override fun setUserId(userId: String?) {
        builder.setUserId(userId)
    }

    override fun setDeviceId(deviceId: String?) {
        builder.setDeviceId(deviceId)
    }
}
