package com.garrora.publish.update

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.garrora.publish.common.dialog.UpdateAppDialog
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleTaskListener
import com.garrora.publish.taldownload.task.AbsTask
import java.io.File

/**
 * Offers an app update: shows the update dialog, downloads the apk (progress in a notification),
 * checks its MD5 and opens the system installer.
 */
object AppUpdateManager {
    private const val TAG = "AppUpdateManager"
    const val STATUS_NONE = 0
    const val STATUS_DOWNLOADING = 2
    const val STATUS_DOWNLOADED = 3
    const val STATUS_FAILED = 4

    var updateConfig: BookUpdateConfig? = null
        private set

    private var downloadStatus = STATUS_NONE
    private var needShowDialog = false
    private var dialog: UpdateAppDialog? = null

    fun getDownloadStatus(): Int = downloadStatus

    /**
     * Starts offering [config]; [auto] is true for the start-up check, false when the user asked.
     */
    fun startUpdateWork(config: BookUpdateConfig, auto: Boolean) {
        if (downloadStatus == STATUS_DOWNLOADING) {
            if (!auto) ToastUtils.show("新版本正在下载中")
            return
        }
        updateConfig = config
        needShowDialog = true
        showUpdateDialog()
    }

    /**
     * Shows the pending update dialog on the top activity (again after returning to the app).
     */
    fun showUpdateDialog() {
        val config = updateConfig ?: return
        if (!needShowDialog || downloadStatus == STATUS_DOWNLOADING) return
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (dialog?.isShowing == true) return
        val updateDialog = UpdateAppDialog(activity)
        updateDialog.setUpdateData(if (config.forcedUpgrade) 2 else 1, config.apkDescription)
        updateDialog.setCancelable(false)
        updateDialog.setUpdateAppDialogClickListener(object : UpdateAppDialog.UpdateAppDialogClickListener {
            override fun onUpdateClick(d: Dialog) {
                config.onButtonClickListener?.onButtonClick(0)
                if (!config.forcedUpgrade) {
                    needShowDialog = false
                    d.dismiss()
                }
                downloadOrInstall(config)
            }

            override fun onCloseClick(d: Dialog) {
                needShowDialog = false
                d.dismiss()
                config.onButtonClickListener?.onButtonClick(1)
            }
        })
        dialog = updateDialog
        updateDialog.show()
    }

    private fun downloadOrInstall(config: BookUpdateConfig) {
        val name = config.apkName
        val url = config.apkUrl
        if (name.isNullOrEmpty() || url.isNullOrEmpty()) {
            ToastUtils.show("更新地址无效")
            return
        }
        val apkFile = File(config.downloadPath, name)
        if (apkFile.exists() && !config.apkMD5.isNullOrEmpty() && config.apkMD5.equals(config.localFileMD5, true)) {
            downloadStatus = STATUS_DOWNLOADED
            install(ContextManager.getContext(), apkFile)
            return
        }
        if (downloadStatus == STATUS_DOWNLOADING) return
        downloadStatus = STATUS_DOWNLOADING
        val context = ContextManager.getApplication()
        ToastUtils.show("开始下载新版本")
        Downloader.init(context)
        Downloader.creator(context)
            .load(url)
            .setFilePath(apkFile.absolutePath)
            .addListener(object : SimpleTaskListener<AbsTask<AbsEntity>>() {
                override fun onTaskRunning(task: AbsTask<AbsEntity>, key: String, currentProgress: Long) {
                    UpdateNotificationUtils.showProgress(context, "正在下载新版本", task.getPercent())
                }

                override fun onTaskComplete(task: AbsTask<AbsEntity>) {
                    UpdateNotificationUtils.cancelNotification(context)
                    val md5 = UpdateUtils.fileMd5(apkFile)
                    if (!config.apkMD5.isNullOrEmpty() && !config.apkMD5.equals(md5, true)) {
                        BookLogger.e(TAG, "apk md5 mismatch: $md5")
                        downloadStatus = STATUS_FAILED
                        apkFile.delete()
                        ToastUtils.show("安装包校验失败，请重试")
                        return
                    }
                    downloadStatus = STATUS_DOWNLOADED
                    config.localFileMD5 = md5
                    install(context, apkFile)
                }

                override fun onTaskFail(task: AbsTask<AbsEntity>, exception: String) {
                    BookLogger.e(TAG, "download apk failed: $exception")
                    downloadStatus = STATUS_FAILED
                    UpdateNotificationUtils.cancelNotification(context)
                    ToastUtils.show("下载失败，请检查网络后重试")
                }
            })
            .start()
    }

    private fun install(context: Context, apkFile: File) {
        try {
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, context.packageName + ".update.fileprovider", apkFile)
            } else {
                Uri.fromFile(apkFile)
            }
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            BookLogger.e(TAG, "install apk failed: $e")
            ToastUtils.show("无法打开安装程序")
        }
    }
}
