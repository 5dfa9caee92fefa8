/*
 * Answers IPBStageChannel with the channel from the options given at construction.
 */
package com.garrora.publish.sdk

import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageChannel

/**
 * 当前接入渠道，取自 SDK 配置
 */
class ChannelStage(private val option: BookSdkOption) : IPBStageChannel {
    override fun getChannel(): SdkChannel = option.channel
}
