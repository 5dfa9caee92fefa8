/*
 * Provides the network ability used inside this app: a fresh config object per call reporting host
 * "pb", the shared SDK version and the service version from BookStageHelper, with login opening
 * the login route through ARouter. Header building and the server time offset are passed straight
 * to HeaderHelper.
 */
package com.garrora.publish.lib.hostadapter.impl.tal

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.network.config.HeaderHelper
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.SdkConstants
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.logger.BookLogger

/**
 * PB 内原生的网络能力：请求头与时间差由 HeaderHelper 生成
 */
class IPBStageTalNetImpl : IPBStageNet {
    private val TAG = javaClass.simpleName

    override fun getNetWorkConfig(): INetWorkConfig {
        return object : INetWorkConfig {
            override fun getAppHost(): String {
                return "pb"
            }

            override fun getSdkVersion(): String {
                return SdkConstants.SDK_VERSION
            }

            override fun getServiceVersionValue(): String {
                return BookStageHelper.getServiceVersionValue()
            }

            override fun postSdkOpenLogin() {
                BookLogger.e(TAG, "打开登录页")
                ARouter.getInstance().build("/user/LoginActivity").navigation()
            }

            override fun postSdkOpenAnyTimeAsk() {
                // Only logs; no page opens.
                BookLogger.e(TAG, "PB 内不支持随时问")
            }
        }
    }

    override fun getHeaderParams(isSpecial: Boolean): Map<String, String> {
        // isSpecial is not passed on, so the same headers come back for both values.
        return HeaderHelper.getHeaderParams()
    }

    override fun updateOffsetTime(serverTime: Long) {
        HeaderHelper.updateOffsetTime(serverTime)
    }

    override fun getOffsetTime(): Long = HeaderHelper.getOffsetTime()
}
