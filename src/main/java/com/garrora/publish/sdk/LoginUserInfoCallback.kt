package com.garrora.publish.sdk

/**
 * 把宿主的登录结果回调交给 PBBUserMsg，宿主未传回调时忽略结果
 */
class LoginUserInfoCallback(private val callBack: ((status: Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        callBack?.invoke(status)
    }
}
