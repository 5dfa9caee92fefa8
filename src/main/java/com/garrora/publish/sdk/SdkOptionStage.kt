package com.garrora.publish.sdk

import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkOption

/**
 * SDK 初始化配置能力
 */
class SdkOptionStage(val option: BookSdkOption) : IPBStageSdkOption
