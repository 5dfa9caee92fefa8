package com.garrora.publish.framework.hostAbility.stage

/**
 * SDK 调用 NEXT 宿主能力
 */
interface IPBStageSdkCallingHostNext : IPBStageAbility {
    fun openLoginPage()
}
