/*
 * Builds request headers for external SDK channels and keeps the gap between the server and local
 * clocks. updateOffsetTime stores the gap, and each header build adds it to the local time for the
 * time header.
 */
package com.garrora.publish.lib.hostadapter.net

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.network.config.HeaderConstants
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel

/**
 * 外接 SDK 渠道的请求头与服务器时间差
 */
object HeaderGeneratorSdk {
    @Volatile
    private var offsetTime: Long = 0

    /**
     * isSpecial: 只带渠道标识，不带用户信息
     */
    @JvmStatic
    fun getHeaderParams(isSpecial: Boolean): Map<String, String> {
        val headers = HashMap<String, String>()
        val config = BookStageHelper.getNetWorkConfig()
        // Without a network config the channel name and version headers are left out.
        config?.let {
            headers[HeaderConstants.SDK_NAME] = it.getAppHost()
            headers[HeaderConstants.SDK_SDK_NAME] = it.getSdkVersion()
        }
        // Seconds on the server's clock: local 1,000,000 ms with offset 500 gives 1000.
        headers[HeaderConstants.TIME_KEY] = ((System.currentTimeMillis() + offsetTime) / 1000).toString()
        headers[HeaderConstants.OFFSET_TIME] = offsetTime.toString()
        if (isSpecial) {
            return headers
        }
        val userManager = BookUserManager.getInstance()
        val userInfo = userManager.currentUserInfo
        // Each user field is added only when it is non-null.
        userManager.userid?.let { headers[HeaderConstants.SDK_USER_ID] = it }
        userInfo?.userType?.let { headers[HeaderConstants.SDK_USER_TYPE] = it }
        userInfo?.talId?.let { headers[HeaderConstants.SDK_USER_TAL_ID] = it }
        // The XS channel also gets the user id under its own key.
        if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            userManager.userid?.let { headers[HeaderConstants.SDK_XS_BOOK_UID] = it }
        }
        return headers
    }

    /**
     * 根据服务器时间（毫秒）更新时间差
     */
    @JvmStatic
    fun updateOffsetTime(serverTime: Long) {
        // Positive when the server clock is ahead; server 1,000,500 ms against local 1,000,000
        // gives 500.
        offsetTime = serverTime - System.currentTimeMillis()
    }

    @JvmStatic
    fun getOffsetTime(): Long = offsetTime
}
