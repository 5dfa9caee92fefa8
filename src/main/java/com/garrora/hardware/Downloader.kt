/*
 * Downloads a batch of HTTPS URLs into local files one after another on the calling thread, then
 * queues each finished file on a shared single-thread executor that writes it to the device
 * through DeviceManager.saveBookFile. Progress for the batch is one number from 0 to 1:
 * downloading fills the first half and device writes fill the second, with every file weighted
 * equally. The counters and progress fields are shared, written both by the calling thread and by
 * the pool thread. A cancel flag stops new downloads and breaks an active read loop. The batch
 * listener's onFinish fires only after every file has been written.
 */
package com.garrora.hardware

import com.selvoto.readingpenlibrary.WriteFileListener
import com.garrora.hardware.log.HwLog
import com.garrora.hardware.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection

class Downloader {

    companion object {
        /**
         * Shared by every Downloader instance, so device writes from all batches run one at a
         * time, in the order their downloads finished.
         */
        var pool: Executor = Executors.newSingleThreadExecutor()
    }

    val TAG: String = "Downloader"

    /**
     * Read at the start of each single download and on every chunk read; nothing in this class
     * sets it back to false.
     */
    var cancel: Boolean = false

    private var listener: DownloadProgressListener? = null
    var totalCount: Int = 0

    //下载进度
    var downloadProgress: Float = 0f

    //写入进度
    var writeProgress: Float = 0f

    // 总体进度= 下载进度+写入进度
    var totalProgress: Float = 0f

    var downloadCount: Int = 0
    var writeCount: Int = 0
    var weight: Float = 1f

    /**
     * Needs urls and files paired by index; a size mismatch shows a toast and does nothing else.
     */
    fun download(
        urls: List<String>,
        files: List<File>,
        listener: DownloadProgressListener? = null,
        action: (() -> Unit)? = null
    ) {
        if (urls.size != files.size) {
            Utils.showToast("文件数量不一致")
            return
        }

        HwLog.i("开始下载，文件数量 ${files.size} download file $urls $files")
        this@Downloader.listener = listener
        totalCount = urls.size
        totalProgress = 0f
        downloadCount = 0
        writeCount = 0
        // Each file gets an equal slice of half the range, e.g. 4 files give 1/4 * 0.5 = 0.125, so
        // four downloads sum to 0.5 and four writes to the other 0.5.
        weight = 1f / urls.size * 0.5f

        urls.forEachIndexed { index, s ->
            HwLog.i(TAG, "开始下载 第 ${index + 1} 个 共 $totalCount 个")
            download(s, files[index], object : DownloadProgressListener {
                override fun onProgress(progress: Float) {
                    // Once every download has reported finish, later progress is ignored, so
                    // downloadProgress cannot pass its 0.5 share.
                    if (downloadCount == urls.size) {
                        return
                    }
                    // Completed downloads plus the fraction of the current one, e.g. the second of
                    // 4 files half done gives 1 * 0.125 + 0.5 * 0.125 = 0.1875.
                    downloadProgress = downloadCount * weight + progress * weight
                    totalProgress = downloadProgress + writeProgress
                    listener?.onProgress(totalProgress)

                }

                override fun onFinish() {
                    // Captures this download's own index, because the write runs later on the pool
                    // thread and a failed download before it leaves the counter behind.
                    val temIndex = index
                    downloadCount += 1
                    HwLog.i(TAG, "下载完成第 $downloadCount 个 共 $totalCount 个")
                    pool.execute {
                        // Any exception thrown by the write is swallowed so the single pool thread
                        // keeps serving later files.
                        runCatching {
                            writeToDevice(files[temIndex], action)
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    listener?.onFailure(throwable)
                }

            }, null)
        }
    }

    /**
     * Deletes any old copy and streams the body in 8 KB chunks, reporting bytes so far divided by
     * Content-Length; action runs before onFinish, and neither runs after a cancel.
     */
    fun download(
        url: String,
        file: File,
        listener: DownloadProgressListener? = null,
        action: ((File) -> Unit)? = null
    ) {
        if (cancel) {
            return
        }
        HwLog.i("download $url $file")
        try {
            if (file.exists()) {
                file.delete()
            }
            val url = URL(url)
            // The cast only succeeds for https URLs; any other connection type throws and goes to
            // the catch below.
            val urlConnection: HttpsURLConnection = url.openConnection() as HttpsURLConnection
            urlConnection.readTimeout = 20000
            urlConnection.connectTimeout = 20000
            urlConnection.connect()
            // Any status other than 200 reports a DownloadException with that code and leaves the
            // file uncreated.
            if (urlConnection.responseCode != 200) {
                HwLog.e("error code:" + urlConnection.responseCode)
                listener?.onFailure(DownloadException(urlConnection.responseCode))
                return
            }
            urlConnection.inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val data = ByteArray(8192)
                    var total: Long = 0
                    var count = 0
                    val fileLength: Long = urlConnection.contentLength.toLong()
                    // Local flag that shadows the field, which is read as this.cancel; it records
                    // whether the loop stopped by cancellation so the finish callbacks are
                    // skipped.
                    var cancel: Boolean = false
                    while (input.read(data, 0, data.size).also { count = it } != -1) {
                        if (this.cancel) {
                            cancel = true
                            break
                        }
                        total += count
                        output.write(data, 0, count)
                        output.flush()
                        listener?.onProgress(total.toFloat() / fileLength)
                    }
                    if (!cancel) {
                        action?.invoke(file)
                        listener?.onFinish()
                    }
                }
            }
        } catch (throwable: Throwable) {
            HwLog.e("error:" + throwable.message)
            listener?.onFailure(throwable)
            // After any failure the instance flag is set, so every remaining download on this
            // Downloader returns at once.
            cancel = true
        }
    }

    /**
     * Writes one file to the device and reports progress through the listener stored by the batch
     * download, using writeCount to place this file's slice.
     */
    fun writeToDevice(file: File, action: (() -> Unit)? = null) {
        HwLog.i(TAG, "开始写入 第 ${writeCount + 1} 个 共 $totalCount 个")
        DeviceManager.saveBookFile(file.name, file.absolutePath,
            object : WriteFileListener {
                override fun progress(currentPosition: Long, endPosition: Long) {
                    // Finished writes plus this file's fraction, e.g. writeCount 1, weight 0.125,
                    // 300 of 600 bytes gives 0.125 + 0.0625 = 0.1875, then the download share is
                    // added.
                    writeProgress = writeCount * weight + currentPosition.toFloat() / endPosition * weight
                    totalProgress = downloadProgress + writeProgress
                    listener?.onProgress(totalProgress)
                }

                override fun onSuccess() {
                    HwLog.i(TAG, "write to device file success  ${file.name}  ${file.absolutePath}")
                    // Snaps this file's slice to full, so the bar ends exactly at its share
                    // whatever the last progress call reported.
                    writeProgress = writeCount * weight + 1 * weight
                    totalProgress = downloadProgress + writeProgress
                    listener?.onProgress(totalProgress)
                    writeCount += 1
                    HwLog.i(TAG, "写入完成第 $writeCount 个 共 $totalCount 个")
                    // Only the last successful write completes the batch.
                    if (writeCount == totalCount) {
                        listener?.onFinish()
                    }
                }

                override fun onFailure(code: Int) {
                    HwLog.e(TAG, "saveBookFile file onFailure")
                    // A failed write is reported only through action, and writeCount is left
                    // unchanged.
                    action?.invoke()
                }

            }
        )
    }

    /**
     * Sets the flag read by the download loop and by the start of each single download.
     */
    fun cancel() {
        cancel = true
    }

    /**
     * Carries the HTTP status code from a non-200 response.
     */
    class DownloadException(var code: Int) : Throwable()

    interface DownloadProgressListener {
        fun onProgress(progress: Float)
        fun onFinish()
        fun onFailure(throwable: Throwable)
    }
}
