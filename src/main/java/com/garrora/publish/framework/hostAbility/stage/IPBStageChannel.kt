/*
 * Registered ability with one method, which returns the host's SdkChannel value.
 */
package com.garrora.publish.framework.hostAbility.stage

import com.garrora.publish.framework.hostAbility.config.SdkChannel

/**
 * 当前接入渠道
 */
interface IPBStageChannel : IPBStageAbility {
    fun getChannel(): SdkChannel
}
