/*
 * Attaches a failure listener to a Lottie view by finding setFailureListener by name at runtime.
 * If the lookup or the call throws, the error is printed and the view is left without a listener.
 */
package com.garrora.publish.common.utils

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener

/**
 * Lottie 加载失败安全处理工具。
 */
object LottieSafeLoader {

    /**
     * 安全地设置 Lottie 加载失败的监听。
     *
     * @param lottieView Lottie 动画视图
     * @param onFailure 加载失败时的回调
     */
    @JvmOverloads
    fun setSafeFailureListener(
        lottieView: LottieAnimationView?,
        onFailure: ((Throwable) -> Unit)? = null
    ) {
        // A null view does nothing.
        if (lottieView == null) return
        try {
            // 通过反射调用 setFailureListener，异常由外层 try-catch 统一处理。
            val method = LottieAnimationView::class.java.getMethod(
                "setFailureListener",
                LottieListener::class.java
            )
            val listener = LottieListener<Throwable> { throwable ->
                // 通过 view.post 回调失败监听
                lottieView.post {
                    onFailure?.invoke(throwable)
                }
            }
            method.invoke(lottieView, listener)
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

}
