/*
 * Holds the settings for one app update: the new apk's version code, description, url, file name
 * and MD5, whether the upgrade is forced, the dialog button listener and the folder the apk is
 * saved in. Builder writes each value into one instance and build() returns that same instance, so
 * calls on the builder after build() still change it. The save folder defaults to an "apk" folder
 * under the app's external files dir, or under its cache dir when there is no external dir.
 */
package com.garrora.publish.update

import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.update.listener.UpdateOnButtonClickListener
import java.io.File

/**
 * What to install: the new apk's version, notes, url, file name and MD5, and where it is saved.
 */
class BookUpdateConfig private constructor() {
    var apkVersionCode: Long = 0
    var apkDescription: String? = null
    var apkUrl: String? = null
    var apkName: String? = null
    var apkMD5: String? = null
    var forcedUpgrade: Boolean = false
    var onButtonClickListener: UpdateOnButtonClickListener? = null

    /** MD5 of an apk already at downloadPath/apkName, set before the update starts. */
    var localFileMD5: String? = null

    /**
     * This is computed in the constructor, so ContextManager.getContext() must return a context
     * before any Builder is created.
     */
    var downloadPath: String = defaultDownloadPath()

    class Builder {
        private val config = BookUpdateConfig()

        fun apkVersionCode(code: Long) = apply { config.apkVersionCode = code }
        // An Int code is widened to Long, so both overloads store the same value, e.g. 42 becomes
        // 42L.
        fun apkVersionCode(code: Int) = apply { config.apkVersionCode = code.toLong() }
        fun apkDescription(description: String?) = apply { config.apkDescription = description }
        fun apkUrl(url: String?) = apply { config.apkUrl = url }
        fun apkName(name: String?) = apply { config.apkName = name }
        fun apkMD5(md5: String?) = apply { config.apkMD5 = md5 }
        fun forcedUpgrade(forced: Boolean) = apply { config.forcedUpgrade = forced }
        fun onButtonClickListener(listener: UpdateOnButtonClickListener?) = apply { config.onButtonClickListener = listener }
        fun downloadPath(path: String) = apply { config.downloadPath = path }
        fun build(): BookUpdateConfig = config
    }

    companion object {
        private fun defaultDownloadPath(): String {
            val context = ContextManager.getContext()
            val dir = context.getExternalFilesDir("apk") ?: File(context.cacheDir, "apk")
            // The folder is created on first use, so the path exists before any download writes to
            // it.
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath
        }
    }
}
