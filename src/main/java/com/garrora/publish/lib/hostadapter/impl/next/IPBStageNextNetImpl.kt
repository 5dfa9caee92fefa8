/*
 * Adapts host networking for the "next" host to IPBStageNet. getNetWorkConfig builds a new
 * anonymous INetWorkConfig on each call. That config reports fixed host and SDK version strings
 * and reads the service version from BookStageHelper. It turns SDK requests into host actions:
 * opening login through the IPBStageSdkCallingHostNext stage, or posting a GoToAnyTimeAskEvent on
 * EventBus. Header parameters and the server time offset are delegated wholly to
 * HeaderGeneratorSdk, so this class keeps no state of its own.
 */
package com.garrora.publish.lib.hostadapter.impl.next

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostNext
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.hostadapter.net.GoToAnyTimeAskEvent
import com.garrora.publish.lib.hostadapter.net.HeaderGeneratorSdk
import org.greenrobot.eventbus.EventBus

class IPBStageNextNetImpl : IPBStageNet {
    private val TAG = javaClass.simpleName
    override fun getNetWorkConfig(): INetWorkConfig {
        return object : INetWorkConfig {
            override fun getServiceVersionValue(): String {
                return BookStageHelper.getServiceVersionValue()
            }

            override fun postSdkOpenLogin() {
                BookLogger.e(TAG, "BookSdkHelper 发送宿主登录请求")
                // When getStage gives null, only the log line above takes effect.
                BookStageManager.getStage(IPBStageSdkCallingHostNext::class.java)?.openLoginPage()
            }

            override fun postSdkOpenAnyTimeAsk() {
                BookLogger.e(TAG, "BookSdkHelper 发送宿主打开随时问请求")
                // The key depends on AppConfig.isOnline(), so online and test configurations post
                // different keys.
                val realAnyTime = if (AppConfig.isOnline()) {
                    "YOUR_ANYTIME_ASK_ONLINE_KEY"
                } else {
                    "YOUR_ANYTIME_ASK_TEST_KEY"
                }
                // A missing token or user id is sent as an empty string, so the event always
                // carries four non-null values.
                val userToken = BookUserManager.getInstance().getToken() ?: ""
                val studyCenterUserId = BookUserManager.getInstance()
                        .getCurrentUserInfo().talId ?: ""
                EventBus.getDefault().post(GoToAnyTimeAskEvent("YOUR_ANYTIME_ASK_APP_ID",
                        realAnyTime, userToken, studyCenterUserId))
            }

            override fun getAppHost(): String {
                return "next"
            }

            override fun getSdkVersion(): String {
                return "sdk-next-3.00"
            }

        }
    }

    override fun getHeaderParams(isSpecial: Boolean): Map<String, String> {
        return HeaderGeneratorSdk.getHeaderParams(isSpecial)
    }

    /**
     * Offset bookkeeping lives in HeaderGeneratorSdk; getOffsetTime below returns whatever it
     * stored.
     */
    override fun updateOffsetTime(serverTime: Long) {
        HeaderGeneratorSdk.updateOffsetTime(serverTime)
    }

    override fun getOffsetTime(): Long {
        return HeaderGeneratorSdk.getOffsetTime()
    }
}
