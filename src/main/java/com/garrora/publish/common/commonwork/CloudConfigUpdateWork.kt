/*
 * Triggers the app-config and cloud-config requests of BookCloudControlManager once on
 * construction, and again whenever the app comes to the foreground more than five minutes after
 * the last trigger. The listener stays registered with the shared activity lifecycle until release
 * is called.
 */
package com.garrora.publish.common.commonwork

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.framework.base.ContextManager

/**
 * 云控配置更新：创建时拉取一次，之后回到前台且距上次超过 5 分钟时再拉取
 */
class CloudConfigUpdateWork(private val activity: FragmentActivity?) {

    private var lastUpdateTime = 0L

    private val appStatusListener = object : ContextManager.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) {
            // The time marks the last trigger, not a success: a return after 4 minutes does
            // nothing, and a return after 6 minutes sends both requests.
            if (System.currentTimeMillis() - lastUpdateTime > UPDATE_INTERVAL) {
                update()
            }
        }

        override fun onBackground(activity: Activity) {
        }
    }

    init {
        update()
        ContextManager.getActivityLifecycle().addOnAppStatusChangedListener(appStatusListener)
    }

    private fun update() {
        lastUpdateTime = System.currentTimeMillis()
        BookCloudControlManager.getInstance.requestAppConfig()
        BookCloudControlManager.getInstance.requestCloudConfig(false, null)
    }

    fun release() {
        ContextManager.getActivityLifecycle().removeOnAppStatusChangedListener(appStatusListener)
    }

    companion object {
        private const val UPDATE_INTERVAL = 5 * 60 * 1000L
    }
}
