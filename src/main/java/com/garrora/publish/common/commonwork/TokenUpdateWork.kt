/*
 * Renews the login token through CommonApi.refreshToken. startCheck proceeds only for a logged-in
 * non-tourist user once 24 hours have passed since the success time stored under KEY_LAST_UPDATE
 * with type 1; a non-empty token in the reply goes to BookUserManager.updateToken and refreshes
 * that time. onLogOut cancels any pending request and deletes the stored time, and release cancels
 * and drops the subscription.
 */
package com.garrora.publish.common.commonwork

import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.api.CommonApi
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable

/**
 * 登录 token 续期：登录状态下距上次续期超过一天时请求新 token 并保存
 */
class TokenUpdateWork(private val activity: FragmentActivity?) {

    private var disposable: Disposable? = null

    fun startCheck() {
        val userManager = BookUserManager.getInstance()
        if (!userManager.isLogin || userManager.isTourist) {
            return
        }
        val last = BookShareDataManager.getInstance().getLong(KEY_LAST_UPDATE, 0L, 1)
        // A missing time reads as 0, so the first check requests; a stored subscription that is
        // not yet disposed also blocks a second request.
        if (System.currentTimeMillis() - last < UPDATE_INTERVAL || disposable?.isDisposed == false) {
            return
        }
        Api.service(CommonApi::class.java).refreshToken()
            .compose(BaseChTranformer())
            .subscribe(object : BookCallback<JsonObject>() {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onSuccess(t: JsonObject) {
                    // A JSON null or absent token counts as none; the stored time then stays, so
                    // the next startCheck tries again.
                    val token = t.get("token")?.takeIf { !it.isJsonNull }?.asString
                    if (!token.isNullOrEmpty()) {
                        BookUserManager.getInstance().updateToken(token)
                        BookShareDataManager.getInstance().put(KEY_LAST_UPDATE, System.currentTimeMillis(), 1)
                    }
                }

                override fun onBookFailure(bookException: BookException) {
                    BookLogger.e(TAG, "token update failed: $bookException")
                }
            })
    }

    fun onLogOut() {
        disposable?.dispose()
        // With the time removed, the first startCheck after the next login requests at once.
        BookShareDataManager.getInstance().remove(1, KEY_LAST_UPDATE)
    }

    fun release() {
        disposable?.dispose()
        disposable = null
    }

    companion object {
        private const val TAG = "TokenUpdateWork"
        private const val KEY_LAST_UPDATE = "token_last_update_time"
        private const val UPDATE_INTERVAL = 24 * 60 * 60 * 1000L
    }
}
