/*
 * Supplies the XS channel's network stage: getNetWorkConfig builds a config with fixed host and
 * SDK version strings and a login hook. Header and server-time-offset calls pass straight to
 * HeaderGeneratorSdk, so this class keeps no state of its own.
 */
package com.garrora.publish.lib.hostadapter.impl.xs

import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostXs
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.lib.hostadapter.net.HeaderGeneratorSdk

class IPBStageXsNetImpl : IPBStageNet{

    /**
     * Resolved from the runtime class, so log lines written from the anonymous config below also
     * carry this class's simple name.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * 获取baseConfig
     */
    override fun getNetWorkConfig(): INetWorkConfig {
        // A new config object is built on every call.
        return object : INetWorkConfig{

            override fun getAppHost(): String {
                return "xiaosi"
            }

            override fun getSdkVersion():String{
                return "sdk-xs-3.00"
            }

            override fun getServiceVersionValue():String{
                return BookStageHelper.getServiceVersionValue()
            }

            override fun postSdkOpenLogin() {
                // With no top activity, nothing is logged or sent; if no IPBStageSdkCallingHostXs
                // is registered, the safe call skips opening the login page.
                ActivityUtils.getTopActivity()?.let {
                    BookLogger.e(TAG, "BookSdkHelper 发送宿主登录请求")
                    BookStageManager.getStage(IPBStageSdkCallingHostXs::class.java)?.openLoginPage(it)
                }
            }

            override fun postSdkOpenAnyTimeAsk() {
                BookLogger.e(TAG, "BookSdkHelper 发送宿主打开随时问请求")
            }
        }
    }

    /**
     * 获取请求公共参数
     */
    override fun getHeaderParams(isSpecial: Boolean): Map<String, String> {
        return HeaderGeneratorSdk.getHeaderParams(isSpecial)
    }

    /**
     * 更新时间差值
     */
    override fun updateOffsetTime(serverTime: Long) {
        HeaderGeneratorSdk.updateOffsetTime(serverTime)
    }

    override fun getOffsetTime(): Long = HeaderGeneratorSdk.getOffsetTime()
}
