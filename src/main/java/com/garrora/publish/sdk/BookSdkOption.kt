/*
 * Read-only SDK settings assembled by the nested Builder: each setter stores one value and returns
 * the builder for chaining, and build copies the current values. Values left unset default to
 * debug off, env mode 0 and channel PB.
 */
package com.garrora.publish.sdk

import com.garrora.publish.framework.hostAbility.config.SdkChannel

/**
 * SDK 初始化配置：调试开关、环境、接入渠道
 */
class BookSdkOption(val isDebug: Boolean, val env: Int, val channel: SdkChannel) {

    class Builder {
        private var debug = false
        private var envMode = 0
        private var sdkChannel = SdkChannel.PB

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setEnvMode(envMode: Int): Builder {
            this.envMode = envMode
            return this
        }

        fun setChannel(channel: SdkChannel): Builder {
            this.sdkChannel = channel
            return this
        }

        fun build(): BookSdkOption = BookSdkOption(debug, envMode, sdkChannel)
    }
}
