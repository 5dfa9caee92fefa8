package com.garrora.publish.sdk

import androidx.fragment.app.Fragment
import com.garrora.publish.framework.hostAbility.stage.IPBStageAbility

/**
 * SDK 对宿主提供的能力
 */
interface IBookSdkProvider {
    fun getBookShelfFragment(): Fragment

    fun getOption(): BookSdkOption

    fun logout()

    fun loginUserInfo(phone: String?)

    fun loginUserInfo(phone: String?, callBack: ((status: Boolean) -> Unit)?)

    val isLogin: Boolean

    val isInitialized: Boolean

    fun <T : IPBStageAbility> registerStage(stageClass: Class<T>, stage: T)

    fun <T : IPBStageAbility> unRegisterStage(stageClass: Class<T>)

    fun <T : IPBStageAbility> getStage(stageClass: Class<T>): T?

    fun getUserPhone(): String?

    fun getLocalDiskCacheSize()

    fun getLocalDiskCacheSize(callBack: BookSdkLocalDiskCacheSize?)

    fun cleanDisk(callBack: BookSdkCleanDiskCallback)
}
