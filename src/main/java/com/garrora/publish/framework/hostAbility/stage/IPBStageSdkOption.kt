package com.garrora.publish.framework.hostAbility.stage

/**
 * SDK 初始化配置
 */
interface IPBStageSdkOption : IPBStageAbility
