/*
 * Reports which SDK channel the code runs under by looking up stage abilities registered in
 * BookStageManager, and derives per-channel values from that answer. Every method is a static
 * lookup with no state of its own, so results follow whatever channel stage is registered at call
 * time. getBookSdkChannel, and everything built on it, treats a missing channel stage as PB.
 */
package com.garrora.publish.framework.hostAbility

import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.utils.AppUtils

class BookStageHelper {
    companion object {

        /**
         * 当前渠道是否外接 sdk
         */
        @JvmStatic
        fun isChannelExternal(): Boolean {
            // With no channel stage registered this treats the channel as PB, as getBookSdkChannel
            // does.
            return getBookSdkChannel() != SdkChannel.PB
        }

        /**
         * 当前是否为宿主端
         */
        @JvmStatic
        fun isChannelBusinessHost(): Boolean {
            return getBookSdkChannel() == SdkChannel.PB
                    || getBookSdkChannel() == SdkChannel.XS
        }

        @JvmStatic
        fun getNetWorkConfig(): INetWorkConfig? {
            return BookStageManager.getStage(IPBStageNet::class.java)
                ?.getNetWorkConfig()
        }

        @JvmStatic
        fun getBookSdkChannel(): SdkChannel {
            return BookStageManager.getStage(IPBStageChannel::class.java)?.getChannel() ?: SdkChannel.PB
        }

        @JvmStatic
        fun getServiceVersionValue(): String {
            return when (getBookSdkChannel()) {
                // PB reports the host app's own version code; every other channel, including
                // UNKNOWN, reports the fixed SDK_VERSION.
                SdkChannel.PB -> AppUtils.getAppVersionCode(ContextManager.getContext())
                else -> {
                    SdkConstants.SDK_VERSION
                }
            }
        }

        @JvmStatic
        fun getHostLaunchActivityPath(): String {
            // UNKNOWN falls to the else branch and yields an empty string.
            return when (getBookSdkChannel()) {
                SdkChannel.PB -> "com.garrora.publish.book.activity.LaunchActivity"
                SdkChannel.WX -> "com.xueersi.parentsmeeting.module.home.LaunchActivity"
                SdkChannel.XS -> "com.garrora.tiku.splash.SplashActivity"
                SdkChannel.NEXT -> "com.xueersi.parentsmeeting.modules.launch.login.LaunchActivity"
                else -> {
                    ""
                }
            }
        }
    }
}
