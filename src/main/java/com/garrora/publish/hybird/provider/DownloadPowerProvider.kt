/*
 * Serves the "downloadFile" request by fetching a URL into a file under the app's cache directory
 * and reporting the outcome to a Flutter module. downloadFile parses the JSON request and rejects
 * it unless it has a URL, a top activity and a relative path that stays inside the cache
 * directory. A file that already exists counts as success; otherwise a Downloader task's listener
 * reports progress, completion or failure. Each report updates one shared callback bean, sets
 * result 2, 3 or 4, and fires it as "downloadCallback"; hybridCallBack is never used.
 */
package com.garrora.publish.hybird.provider

import android.text.TextUtils
import com.garrora.publish.flutter.FlutterSupport
import com.garrora.publish.flutter.bean.FDownUploadCallbackBean
import com.garrora.publish.flutter.bean.FDownloadBean
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.hybird.HybridProtocolBean
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleTaskListener
import com.garrora.publish.taldownload.task.AbsTask
import java.io.File
import java.io.IOException

/**
 * 下载能力提供者
 * 具体能力:
 * 1、文件存在性判断
 * 2、文件下载
 */
class DownloadPowerProvider : INativePowerProvider {
    private val TAG = javaClass.simpleName
    override var methodList: MutableList<HybridProtocolBean> = mutableListOf()

    init {
        methodList.add(HybridProtocolBean("downloadFile", "all"))
    }

    override fun execute(
        bean: HybridProtocolBean?,
        args: Any?,
        hybridCallBack: ((String, String) -> Unit)?
    ) {
        when (bean?.getMethodName()) {
            "downloadFile" -> {
                downloadFile(args)
            }
            else -> {

            }
        }
    }

    private fun downloadFile(args: Any?) {
        var params: String? = null
        if (args is String) {
            params = args
        }

        // A missing flutterModuleName becomes "", which is still the target of every report.
        var fDownloadBean =
            GsonUtil.getInstance().fromJson(params, FDownloadBean::class.java)

        val downloadCallbackBean = FDownUploadCallbackBean()
        val flutterModuleName = fDownloadBean.getFlutterModuleName() ?: ""
        val url = fDownloadBean.getUrl() ?: ""
        // This failure is reported before setUrl, so it carries no URL.
        if (TextUtils.isEmpty(url)) {
            downFail(downloadCallbackBean,flutterModuleName)
            return
        }
        downloadCallbackBean.setUrl(url)

        if (ActivityUtils.getTopActivity() == null) {
            downFail(downloadCallbackBean,flutterModuleName)
            return
        }

        // customDownloadPath is relative to the cache directory, e.g. "book/a.mp3" becomes
        // "<cacheDir>/book/a.mp3".
        var fileName = fDownloadBean.getCustomDownloadPath() ?: ""
        if (TextUtils.isEmpty(fileName)) {
            downFail(downloadCallbackBean,flutterModuleName)
            return
        }
        val cacheDir = ContextManager.getContext().cacheDir
        var filePath =
            cacheDir.absolutePath + "/" + fileName
        if (!isInsideDir(cacheDir, filePath)) {
            downFail(downloadCallbackBean,flutterModuleName)
            return
        }
        // An existing file counts as success with no download and no progress reports; its content
        // is not checked.
        if (FileUtil.fileExits(filePath)) {
            BookLogger.i(TAG, "下载成功：文件已存在")
            downSuccess(downloadCallbackBean,flutterModuleName)
            return
        }

        // Downloader is initialized on every request, before creator() builds the task.
        Downloader.init(ContextManager.getApplication())
        Downloader.creator()
            .load(url)
            .setFilePath(filePath)
            .addListener(object : SimpleTaskListener<AbsTask<AbsEntity>>() {
                override fun onTaskComplete(task: AbsTask<AbsEntity>) {
                    downSuccess(downloadCallbackBean,flutterModuleName)
                }

                override fun onTaskRunning(
                    task: AbsTask<AbsEntity>,
                    key: String,
                    currentProgress: Long
                ) {
                    // Progress updates the same bean, so a later success or failure report still
                    // carries the last max and progress values.
                    downProgress(task, currentProgress,downloadCallbackBean,flutterModuleName)
                }

                override fun onTaskFail(task: AbsTask<AbsEntity>, exception: String) {
                    downFail(downloadCallbackBean,flutterModuleName)
                }
            })
            .start()
    }

    private fun isInsideDir(dir: File, path: String): Boolean {
        return try {
            // Canonical forms resolve "..", "." and symbolic links, so the check sees where the
            // path really points; e.g. cache "/data/c" with "../x" gives "/data/x", which fails.
            val base = dir.canonicalFile
            val target = File(path).canonicalFile
            // Appending the separator stops a sibling such as "/data/c2" from matching "/data/c",
            // and rejects the cache directory itself.
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            // A path that cannot be canonicalized counts as outside.
            false
        }
    }

    private fun downProgress(
        task: AbsTask<AbsEntity>?, currentProgress: Long,
        downloadCallbackBean: FDownUploadCallbackBean, flutterModuleName: String
    ) {
        BookLogger.i(TAG, "total:${task?.getFileSize()},currentProgress:${currentProgress}")
        // Result 2 marks progress; max comes from the task's file size, which is null when task is
        // null.
        downloadCallbackBean.setResult(2)
        downloadCallbackBean.setMax(task?.getFileSize())
        downloadCallbackBean.setProgress(currentProgress)
        FlutterSupport.fire(
            flutterModuleName,
            "downloadCallback",
            GsonUtil.getInstance().objToJson(downloadCallbackBean)
        )
    }

    private fun downSuccess(
        downloadCallbackBean: FDownUploadCallbackBean, flutterModuleName: String
    ) {
        BookLogger.i(TAG, "下载成功")
        // Result 3 marks success; the url and any earlier progress fields are sent as they stand.
        downloadCallbackBean.setResult(3)

        FlutterSupport.fire(
            flutterModuleName,
            "downloadCallback",
            GsonUtil.getInstance().objToJson(downloadCallbackBean)
        )
    }

    private fun downFail(
        downloadCallbackBean: FDownUploadCallbackBean, flutterModuleName: String
    ) {
        BookLogger.i(TAG, "下载失败")
        // Result 4 marks failure and is sent for both rejected requests and failed downloads.
        downloadCallbackBean.setResult(4)
        FlutterSupport.fire(
            flutterModuleName,
            "downloadCallback",
            GsonUtil.getInstance().objToJson(downloadCallbackBean)
        )
    }
}
