/*
 * Host hook for opening an external url, which may be null.
 */
package com.garrora.publish.framework.hostAbility.stage

/**
 * SDK 跳转宿主外链
 */
interface IPBStageSdkJump : IPBStageAbility {
    fun openExternalUrl(url: String?)
}
