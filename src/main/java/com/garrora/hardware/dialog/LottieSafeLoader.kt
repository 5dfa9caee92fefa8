/*
 * Attaches a failure listener to a Lottie view by looking up setFailureListener through
 * reflection. If the lookup or the call fails, the caller is not interrupted. Errors are passed to
 * an optional callback that is posted to the view's message queue.
 */
package com.garrora.hardware.dialog

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener

object LottieSafeLoader {
    /**
     * 设置Lottie动画失败监听器
     *
     * @param animationView Lottie动画视图，可以为null
     */
    fun setSafeFailureListener(animationView: LottieAnimationView?) {
        // With no callback, load failures are consumed and nobody is notified.
        setSafeFailureListener(animationView, null)
    }

    /**
     * 安全设置Lottie动画失败监听器
     * 当动画加载失败时，会执行相应的回调函数
     *
     * @param animationView Lottie动画视图，可以为null
     * @param listener 失败时的回调函数，可以为null
     */
    fun setSafeFailureListener(animationView: LottieAnimationView?, listener: ((Throwable) -> Unit)?) {
        // 如果动画视图为空，直接返回，避免空指针异常
        if (animationView == null) return
        // 使用try-catch捕获可能的异常，确保代码的健壮性
        try {
            // 通过反射获取LottieAnimationView的setFailureListener方法
            LottieAnimationView::class.java.getMethod(
                "setFailureListener",
                LottieListener::class.java,
            ).invoke(
                // 调用方法的对象实例
                animationView,
                // 创建LottieListener实例，失败时在主线程回调
                LottieListener<Throwable> { error ->
                    animationView.post {
                        // Runs later on the view's thread. A null callback makes this a no-op.
                        listener?.invoke(error)
                    }
                },
            )
        } catch (e: Throwable) {
            // Any failure, such as NoSuchMethodException, is only printed, and the view keeps
            // whatever failure handling it had before.
            e.printStackTrace()
        }
    }
}
