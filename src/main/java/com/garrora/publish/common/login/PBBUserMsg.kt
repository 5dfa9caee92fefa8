/*
 * Logs a host user in by phone number and can log the current user out again. handleUserMsg
 * fetches the user on a main-thread coroutine, stores the profile and the Jyy info in
 * BookUserManager, notifies the host stage, and reports the outcome through the callback. loginOut
 * logs the current user out with a fixed logout config.
 */
package com.garrora.publish.common.login

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.user.bean.UserLogoutConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkInsertUserInfo
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ProcessUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * SDK 宿主用户：按宿主给的手机号登录并缓存用户信息，或退出登录
 */
object PBBUserMsg {
    private const val TAG = "PBBUserMsg"

    @JvmStatic
    fun handleUserMsg(phone: String?, callback: (Boolean) -> Unit) {
        // An empty or null phone fails synchronously, before any coroutine starts.
        if (phone.isNullOrEmpty()) {
            callback(false)
            return
        }
        MainScope().launch {
            // Any exception from the request is logged and turned into a null response. It then
            // takes the same failure branch as an unsuccessful reply.
            val response = runCatching { fetchUserSdk(phone, BookUserManager.getInstance().devicesId.orEmpty()) }
                .onFailure { BookLogger.e(TAG, "handleUserMsg error: ${it.message}") }
                .getOrNull()
            val userInfo = response?.data?.userInfo
            // Success needs both the success flag and a non-null userInfo. A successful reply
            // without userInfo still reports false.
            if (response?.isSuccess != true || userInfo == null) {
                BookLogger.e(TAG, "handleUserMsg fail: ${response?.code} ${response?.message}")
                callback(false)
                return@launch
            }
            // The profile is stored before onUserInfoInsertSuccess runs, so the stage is told only
            // after the user is in BookUserManager.
            BookUserManager.getInstance().updateUserInfo(userInfo, true)
            response.data?.userJyyInfo?.let { BookUserManager.getInstance().userCacheDataProvider.updateUserJyyInfo(it) }
            BookStageManager.getStage(IPBStageSdkInsertUserInfo::class.java)?.onUserInfoInsertSuccess(userInfo.userid)
            callback(true)
        }
    }

    @JvmStatic
    fun loginOut() {
        // Does nothing when no user is logged in.
        if (!BookUserManager.getInstance().isLogin) return
        // processType is 1 in the main process and 2 in any other. loginType 0 and logoutType 100
        // differ from the 1 and 101 that BookCallback sends when a token expires.
        BookUserManager.getInstance().accountLogout(
            UserLogoutConfig.builder()
                .processType(if (ProcessUtils.isMainProcess(ContextManager.getContext())) 1 else 2)
                .loginType(0)
                .userRole(1)
                .logoutType(100)
                .build()
        )
    }
}
