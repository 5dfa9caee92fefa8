package com.garrora.publish.openinstall

import android.app.Activity
import android.content.Intent
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.MMKV.MMKVUtil

/**
 * Install and wake-up attribution. The attribution service is not part of this build: wake-up
 * links are read from the intent itself (query parameter jump_url), and install data is only what an
 * earlier attribution left in local storage.
 */
object OpenInstallManager {
    private const val TAG = "OpenInstallManager"
    private const val KV_ID = "open_install"
    private const val KEY_INSTALL = "install_data"

    private var wakeUpCallback: ((String?) -> Unit)? = null

    fun getWakeUp(activity: Activity?, intent: Intent?, callback: (String?) -> Unit) {
        wakeUpCallback = callback
        val jumpUrl = try {
            intent?.data?.getQueryParameter("jump_url")
        } catch (e: Exception) {
            null
        }
        BookLogger.i(TAG, "getWakeUp jumpUrl=$jumpUrl")
        if (!jumpUrl.isNullOrEmpty()) {
            wakeUpCallback?.invoke(jumpUrl)
        }
    }

    fun releaseWakeUp() {
        wakeUpCallback = null
    }

    /** Calls back with the saved install data (fromLocal), or null when there is none. */
    fun getInstallData(onlyOnce: Boolean, callback: (OpenInstallBean?) -> Unit) {
        val json = MMKVUtil.getString(KV_ID, KEY_INSTALL, "")
        val bean = if (json.isNullOrEmpty()) null else try {
            GsonUtil.getInstance().fromJson(json, OpenInstallBean::class.java)?.apply { isFromLocal = true }
        } catch (e: Exception) {
            null
        }
        if (onlyOnce && bean != null) {
            MMKVUtil.putString(KV_ID, KEY_INSTALL, "")
        }
        callback.invoke(bean)
    }

}
