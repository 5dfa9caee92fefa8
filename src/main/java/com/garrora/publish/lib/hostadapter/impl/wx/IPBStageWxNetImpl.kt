/*
 * Network ability for the wx channel: each call builds a stateless config with host "wx" and a
 * fixed SDK version string, in which login and any-time-ask requests are only logged. Headers and
 * the server time offset come from HeaderGeneratorSdk.
 */
package com.garrora.publish.lib.hostadapter.impl.wx

import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.hostadapter.net.HeaderGeneratorSdk

/**
 * 微信渠道的网络能力
 */
class IPBStageWxNetImpl : IPBStageNet {
    private val TAG = javaClass.simpleName

    override fun getNetWorkConfig(): INetWorkConfig {
        return object : INetWorkConfig {
            override fun getAppHost(): String {
                return "wx"
            }

            override fun getSdkVersion(): String {
                return "sdk-wx-3.00"
            }

            override fun getServiceVersionValue(): String {
                return BookStageHelper.getServiceVersionValue()
            }

            override fun postSdkOpenLogin() {
                // Only logs the request; no login page opens here.
                BookLogger.e(TAG, "BookSdkHelper 发送宿主登录请求")
            }

            override fun postSdkOpenAnyTimeAsk() {
                BookLogger.e(TAG, "BookSdkHelper 发送宿主打开随时问请求")
            }
        }
    }

    override fun getHeaderParams(isSpecial: Boolean): Map<String, String> {
        // isSpecial passes through, so HeaderGeneratorSdk can leave out the user fields.
        return HeaderGeneratorSdk.getHeaderParams(isSpecial)
    }

    override fun updateOffsetTime(serverTime: Long) {
        HeaderGeneratorSdk.updateOffsetTime(serverTime)
    }

    override fun getOffsetTime(): Long = HeaderGeneratorSdk.getOffsetTime()
}
