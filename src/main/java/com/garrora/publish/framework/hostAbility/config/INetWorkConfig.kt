/*
 * Host-provided network values as strings, plus two argument-less hooks the SDK invokes.
 */
package com.garrora.publish.framework.hostAbility.config

/**
 * 渠道网络配置
 */
interface INetWorkConfig {
    fun getAppHost(): String

    fun getSdkVersion(): String

    fun getServiceVersionValue(): String

    fun postSdkOpenLogin()

    fun postSdkOpenAnyTimeAsk()
}
