/*
 * Runs the app-update check as one step of a task chain: execute() requests update info,
 * updateSuccess() compares the server version code with the installed one, broadcasts any newer
 * version locally and then branches on the update type. The branches show an update dialog, start
 * a silent download, or finish at once. onFinished() hands control to the next task (data.type +
 * 1) unless a failure retry is pending. The dialog path throttles how often a non-forced prompt
 * appears per version using a JSON list in shared data, checks that the apk path stays inside the
 * download directory, and hashes any existing apk on an IO thread before starting the update work;
 * user clicks come back through onButtonClick().
 */
package com.garrora.publish.book.mainpagetask.task

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.reflect.TypeToken
import com.rxjava.rxlife.RxLife
import com.garrora.publish.business.main.api.MainAPI
import com.garrora.publish.business.main.bean.BookAppUpdateAllBean
import com.garrora.publish.common.bean.BookAppUpdateBean
import com.garrora.publish.common.bean.VersionUpdateConfig
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.AppUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.TimeUtil
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.update.AppUpdateManager
import com.garrora.publish.update.BookUpdateConfig
import com.garrora.publish.update.UpdateUtils
import com.garrora.publish.update.listener.UpdateOnButtonClickListener
import java.io.File
import java.util.ArrayList

class UpdateAppTask(context: FragmentActivity, data: TaskData, callback: Callback) :
    Task<TaskData>(context, data, callback), UpdateOnButtonClickListener {

    val TAG = javaClass.name

    /**
     * Calls super first; when isFailureRetry is set it returns without notifying, so the next task
     * is not started. Otherwise it reports the next task number, e.g. type 2 notifies 3; a null
     * callback or data makes it a no-op.
     */
    override fun onFinished() {
        super.onFinished()
        if (isFailureRetry) {
            BookLogger.e(TAG, "onFinished  do nothing")
            return
        }
        val callback = callback
        if (callback != null) {
            val data = data
            if (data != null) {
                callback.notifyEnd(data.type + 1, null)
            }
        }
    }

    override fun execute() {
        BookLogger.e(TAG, "execute")
        // Returns before any request when the activity is dead, so no callback is notified on that
        // path.
        if (ActivityUtils.isDead(context)) return
        Api.service<MainAPI>(MainAPI::class.java).appUpdate
            .compose(BaseChTranformer<BookAppUpdateAllBean>())
            .`as`(RxLife.`as`<BookAppUpdateAllBean>(this))
            .subscribe(object : BookCallback<BookAppUpdateAllBean>() {
                override fun onSuccess(updateAllBean: BookAppUpdateAllBean?) {
                    BookLogger.e(TAG, "updateApp-onSuccess--updateAllBean== $updateAllBean")
                    updateSuccess(updateAllBean)
                }

                // A failed request still finishes the task, so the chain moves on without an
                // update prompt.
                override fun onBookFailure(bookException: BookException) {
                    BookLogger.e(TAG, "updateApp-onBookFailure--bookException== $bookException")
                    onFinished()
                }
            })
    }

    private fun updateSuccess(updateAllBean: BookAppUpdateAllBean?) {
        if (updateAllBean?.update != null) {
            val nativeVersion = AppUtils.getAppVersionCode(ContextManager.getApplication()).toLong()
            val serverVersion = updateAllBean.update!!.updateVersionForInt

            BookLogger.d(TAG, "nativeVersion== $nativeVersion")
            BookLogger.d(TAG, "serverVersion== $serverVersion")
            // Only a strictly newer server code proceeds: installed 120 and server 121 continues,
            // while 121 against 121 finishes.
            if (serverVersion > nativeVersion) {
                // The broadcast goes out before the type switch, so listeners hear of every newer
                // version, even one typed NO_UPDATE.
                val intent = Intent("com.garrora.publish.notify_customer")
                intent.putExtra("version", updateAllBean.update)
                newVersion = updateAllBean.update
                LocalBroadcastManager.getInstance(ContextManager.getApplication())
                    .sendBroadcast(intent)
                when (updateAllBean.update!!.updateTypeForInt) {
                    NO_UPDATE -> onFinished()
                    DIALOG_UPDATE -> showUpdateDialog(updateAllBean.update, false)
                    FORCE_LOGOUT_UPDATE -> showUpdateDialog(updateAllBean.update, true)
                    // The download is started and the task finishes immediately, without waiting
                    // for the download to complete.
                    SILENCE_UPDATE -> {
                        silenceUpdate(updateAllBean.update)
                        onFinished()
                    }
                    else -> onFinished()
                }
            } else {
                onFinished()
            }
        } else {
            onFinished()
        }
    }

    /**
     * 使用taldownload库静默下载
     *
     * @param updateAllBean 更新信息
     */
    private fun silenceUpdate(updateAllBean: BookAppUpdateBean?) {
        Downloader.init(ContextManager.getApplication())
        val config = BookUpdateConfig.Builder()
            .apkVersionCode(updateAllBean!!.updateVersionForInt)
            .apkDescription(updateAllBean.update_tip)
            .apkUrl(updateAllBean.file_path_url)
            .apkName(updateAllBean.file_name)
            .apkMD5(updateAllBean.file_md5)
            .build()
        // The file name comes from the update response, so it is resolved against the download
        // directory and rejected if it escapes it; here the method returns without finishing,
        // because the caller calls onFinished() itself.
        val apkFile = File(config.downloadPath, config.apkName!!)
        if (!isInDirectory(File(config.downloadPath, "."), apkFile)) {
            BookLogger.e(TAG, "silenceUpdate-invalid apk name== ${config.apkName}")
            return
        }
        Downloader.creator(ContextManager.getApplication())
            .load(config.apkUrl!!)
            .setFilePath(apkFile.absolutePath)
            .start()
    }

    /**
     * 使用自带的更新方式
     *
     * @param updateBean 更新的信息
     */
    private fun showUpdateDialog(updateBean: BookAppUpdateBean?, isForce: Boolean) {
        // Forced updates skip the frequency limit and are always shown.
        if (!isForce) {
            val currentDay =
                TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd")
            val versionUpdateConfigJson =
                BookShareDataManager.getInstance()
                    .getString("version_update_config", "", 2)
            val versionUpdateConfigs = ArrayList<VersionUpdateConfig>()
            var versionConfig: VersionUpdateConfig? = null
            if (!TextUtils.isEmpty(versionUpdateConfigJson)) {
                val type = object : TypeToken<List<VersionUpdateConfig>>() {}.type
                val temp = GsonUtil.getInstance().fromJson<List<VersionUpdateConfig>>(
                    versionUpdateConfigJson,
                    type
                )
                if (temp != null) {
                    versionUpdateConfigs.addAll(temp)
                }
                // Picks the first stored entry whose versionCode matches the offered version; the
                // rest are kept unchanged.
                for (config in versionUpdateConfigs) {
                    if (updateBean!!.updateVersionForInt == config.versionCode) {
                        versionConfig = config
                        break
                    }
                }
                // Suppresses the prompt if it was already shown today or shown three or more times
                // for this version, e.g. showTotal 3 finishes the task without a dialog.
                if (versionConfig != null && (TextUtils.equals(
                        currentDay,
                        versionConfig.lastShowDay
                    ) || versionConfig.showTotal >= 3)
                ) {
                    onFinished()
                    return
                }
            }
            // A new entry starts from the default showTotal plus one and is appended; an existing
            // entry gets today's date and one more showing.
            if (versionConfig == null) {
                versionConfig = VersionUpdateConfig()
                versionConfig.versionCode = updateBean!!.updateVersionForInt
                versionConfig.lastShowDay =
                    TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd")
                versionConfig.showTotal = versionConfig.showTotal + 1
                versionUpdateConfigs.add(versionConfig)
            } else {
                versionConfig.lastShowDay = TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd")
                versionConfig.showTotal = versionConfig.showTotal + 1
            }
            // The updated list is saved before the path check below, so a showing is counted even
            // if that check then rejects the apk name.
            BookShareDataManager.getInstance()
                .put(
                    "version_update_config",
                    GsonUtil.getInstance().objToJson(versionUpdateConfigs),
                    2
                )
        }
        val config: BookUpdateConfig = BookUpdateConfig.Builder()
            .apkVersionCode(updateBean!!.updateVersionForInt)
            .apkDescription(updateBean.update_tip)
            .apkUrl(updateBean.file_path_url)
            .apkName(updateBean.file_name)
            .apkMD5(updateBean.file_md5)
            .onButtonClickListener(this)
            .forcedUpgrade(isForce)
            .build()

        // Same containment check as the silent path, but here the task must finish itself so the
        // chain continues.
        val apkFile = File(config.downloadPath, config.apkName!!)
        if (!isInDirectory(File(config.downloadPath, "."), apkFile)) {
            BookLogger.e(TAG, "showUpdateDialog-invalid apk name== ${config.apkName}")
            onFinished()
            return
        }

        // The MD5 of any apk already at the target path is computed off the main thread, and the
        // update work only starts once that hash is stored in localFileMD5.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<String>() {
            override fun doInBackground(): String? {
                return UpdateUtils.fileMd5(apkFile)
            }

            override fun onSuccess(result: String?) {
                config.localFileMD5 = result
                AppUpdateManager.startUpdateWork(config, true)
            }
        })

        // This exposure event is sent right after the hashing is scheduled, before the update work
        // has started.
        CommonAioTrackUtil.updateDialogShowTrack(
            "‘升级弹窗’曝光", "show", "update_version_show",
            "app_basics", "启动弹窗"
        )
    }

    /**
     * Id 0 is the upgrade button and id 1 is cancel; only cancel calls onFinished(), so after an
     * upgrade click the chain does not advance from here.
     */
    override fun onButtonClick(id: Int) {
        if (id == 0) {//升级
            val updateConfig = AppUpdateManager.updateConfig
            if (updateConfig != null && !updateConfig.forcedUpgrade) {//是否为强制更新
                updateConfig.apkVersionCode
            }

            CommonAioTrackUtil.updateDialogShowTrack(
                "‘升级弹窗’-立即更新点击", "click",
                "update_agree_click", "app_update", "启动弹窗"
            )


        } else if (id == 1) {//取消
            CommonAioTrackUtil.updateDialogShowTrack(
                "‘升级弹窗’-关闭点击", "click",
                "update_close_click", "app_update", "启动弹窗"
            )

            onFinished()
        }
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before comparing. The trailing separator
     * keeps a sibling such as "/dl2/a.apk" from matching the base "/dl".
     */
    private fun isInDirectory(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Update type codes matched against updateTypeForInt; any other code simply finishes the task.
     */
    companion object {
        internal val SILENCE_UPDATE = 3
        internal val NO_UPDATE = 0
        internal val DIALOG_UPDATE = 1
        internal val FORCE_LOGOUT_UPDATE = 2

        /**
         * The newer version last broadcast, for the Mine tab: MainActivity starts this task in
         * onCreate, and the tab pages are made only at the first layout, often after it went out.
         */
        var newVersion: BookAppUpdateBean? = null
    }
}
