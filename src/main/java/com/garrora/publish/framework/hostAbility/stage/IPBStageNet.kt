/*
 * Network ability: the host supplies the config and request headers, and keeps a time offset fed
 * by server timestamps.
 */
package com.garrora.publish.framework.hostAbility.stage

import com.garrora.publish.framework.hostAbility.config.INetWorkConfig

/**
 * 网络能力：公共请求头与服务器时间差
 */
interface IPBStageNet : IPBStageAbility {
    fun getNetWorkConfig(): INetWorkConfig

    fun getHeaderParams(isSpecial: Boolean): Map<String, String>

    fun updateOffsetTime(serverTime: Long)

    fun getOffsetTime(): Long
}
