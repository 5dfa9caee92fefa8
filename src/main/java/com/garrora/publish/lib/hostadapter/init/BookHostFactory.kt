/*
 * Picks the initialization class for the SDK channel reported by BookStageHelper, returning a new
 * instance on each call.
 */
package com.garrora.publish.lib.hostadapter.init

import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel

class BookHostFactory {

    companion object{
        /**
         * 根据渠道 创建不同渠道的 对应初始化工厂实现类
         */
        fun createSdkChannelInitialization() : IHostAdapterInitialization {

            // Channels other than the four listed fall back to TalHostInitialization, the same
            // class as PB.
            return when (BookStageHelper.getBookSdkChannel()) {
                SdkChannel.PB -> TalHostInitialization()//PB内原生
                SdkChannel.WX -> WxHostInitialization()//微信渠道
                SdkChannel.NEXT -> NextHostInitialization()//独立sdk
                SdkChannel.XS -> XsHostInitialization()//小斯第三方渠道
                else-> TalHostInitialization()
            }
        }
    }



}
