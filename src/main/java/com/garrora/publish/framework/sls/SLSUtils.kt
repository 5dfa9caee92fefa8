/*
 * Process-wide singleton that builds a one-line key=value record and writes it to Logcat. Each
 * record starts with a sequence number from a shared AtomicLong, followed by the client type name.
 * After that come only the non-null optional fields and the list entries, in a fixed order.
 */
package com.garrora.publish.framework.sls

import android.util.Log
import com.garrora.publish.framework.base.KeyValue
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import java.util.concurrent.atomic.AtomicLong

/**
 * 通用日志上报：每条日志带自增序号，按级别输出
 */
class SLSUtils private constructor() {

    /**
     * 日志自增序号，启动时从本地恢复，退出时保存
     */
    var autoIncrementId: AtomicLong = AtomicLong(0)

    fun writeCommonLog(
        clientType: IPBStageSls.SLSClientType,
        tag: String?,
        eventId: String? = null,
        eventName: String? = null,
        extra: String? = null,
        content: String? = null,
        logLevel: String? = null,
        list: List<KeyValue>? = null
    ) {
        val builder = StringBuilder()
        // incrementAndGet makes a fresh counter number records from 1 and keeps numbers unique
        // across threads.
        builder.append("id=").append(autoIncrementId.incrementAndGet())
            .append(" client=").append(clientType.name)
        eventId?.let { builder.append(" eventId=").append(it) }
        eventName?.let { builder.append(" eventName=").append(it) }
        extra?.let { builder.append(" extra=").append(it) }
        content?.let { builder.append(" content=").append(it) }
        list?.forEach { builder.append(' ').append(it.key).append('=').append(it.value) }
        val logTag = tag ?: TAG
        // The level match is exact and case-sensitive: "E", "W" and "D" select those levels, and
        // anything else, such as null or "e", logs at info.
        when (logLevel) {
            "E" -> Log.e(logTag, builder.toString())
            "W" -> Log.w(logTag, builder.toString())
            "D" -> Log.d(logTag, builder.toString())
            else -> Log.i(logTag, builder.toString())
        }
    }

    companion object {
        private const val TAG = "SLSUtils"

        @get:JvmName("instanceValue")
        val instance: SLSUtils by lazy { SLSUtils() }

        @JvmStatic
        fun getInstance(): SLSUtils = instance
    }
}
