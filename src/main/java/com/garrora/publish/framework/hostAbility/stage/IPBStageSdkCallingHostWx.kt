package com.garrora.publish.framework.hostAbility.stage

/**
 * SDK 调用 WX 宿主能力
 */
interface IPBStageSdkCallingHostWx : IPBStageAbility {
    fun openExternalUrl(url: String?)
}
