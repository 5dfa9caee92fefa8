/*
 * Host hooks for stored user info, with a nullable uuid, and for logout.
 */
package com.garrora.publish.framework.hostAbility.stage

/**
 * 用户信息写入/登出通知宿主
 */
interface IPBStageSdkInsertUserInfo : IPBStageAbility {
    fun onUserInfoInsertSuccess(uuid: String?)

    fun onAccountLogout()
}
