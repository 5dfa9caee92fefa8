/*
 * Passes the user id on to CrashBase and writes the crash configuration and each user id to
 * BookLogger. The configuration is logged once, when the object is constructed.
 */
package com.garrora.publish.book.crash

import com.garrora.publish.framework.logger.BookLogger

/**
 * Bugly 崩溃上报（Bugly SDK 不随应用提供：只记录配置与用户）
 */
class BuglyCrashImp(builder: CrashBuilder) : CrashBase(builder) {
    private val TAG = "BuglyCrashImp"

    init {
        BookLogger.i(TAG, "init appId: ${builder.getAppId()} debug: ${builder.isDebug()}")
    }

    override fun setUserId(userId: String?) {
        super.setUserId(userId)
        BookLogger.i(TAG, "setUserId: $userId")
    }
}
