/*
 * Keeps a local unpacked copy of a remote PAG archive up to date, keyed by its HTTP ETag.
 * initDownLoadPag launches a coroutine that sends a HEAD request through checkFile and compares
 * the returned ETag with the one stored under ETAG_KEY. When they differ, beginDownLoad fetches
 * every URL as one group into the pagFile directory and unzips each file once the whole group
 * completes. The ETag is stored only after a successful unzip, so a failed download or extraction
 * is tried again on the next initDownLoadPag call.
 */
package com.garrora.publish.common.commonwork

import android.content.Context
import android.net.Uri
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.zip.UnZipUtils
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.iInterface.ITaskGroupListener
import com.garrora.publish.taldownload.target.HttpGroupBuilderTarget
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownLoadPagWork {

    companion object {

        const val TAG = "DownLoadPagWork"

        /**
         * Key in slot 2 of BookShareDataManager that holds the ETag of the last archive that
         * unzipped successfully.
         */
        const val ETAG_KEY = "ETAG"

        private val PAG_URLS: Array<String> = arrayOf(
            // Setting "book.server" (as UrlConfig) puts the files host on a local backend.
            System.getProperty("book.server").let { if (it.isNullOrEmpty()) "https://files.example" else it.trimEnd('/') } + "/source/uploads/app/pag/3.12.0pag.zip"
        )

        /**
         * Computed once when the companion is loaded. It ends with a separator, so file paths are
         * appended to it directly.
         */
        var path =
            ContextManager.getContext().getExternalFilesDir(null)?.absolutePath + File.separator

        internal fun checkFile(): String {
            var etag = ""
            try {
                val url = URL(PAG_URLS[0])
                val connection = url.openConnection() as HttpURLConnection
                try {
                connection.requestMethod = "HEAD"

                // The ETag is assigned before the other headers are read, so a later exception in
                // this block still returns it.
                etag = connection.getHeaderField(
                    "ETag"
                )

                val modified: String = connection.getHeaderField("Last-Modified")
                BookLogger.d(
                    "etag=$etag,modified=$modified,contentLength=" + connection.contentLength
                )

                } finally {
                    connection.disconnect()
                }

            } catch (e: Exception) {
                // Any failure leaves etag empty, and initDownLoadPag treats an empty value as
                // nothing to download.
                e.printStackTrace()
            }

            return etag
        }

        internal fun beginDownLoad(eTag: String) {
            BookLogger.e(TAG, "beginDownLoad PAG etag:$eTag")
            Downloader.init(ContextManager.getApplication() as Context)
            val downList = arrayListOf<HttpGroupBuilderTarget.GroupTaskRequest>()
            for (value in PAG_URLS) {
                val groupTaskRequest = HttpGroupBuilderTarget.GroupTaskRequest()
                val uri = Uri.parse(value)
                // The target file name is the URL's last path segment. For example, a URL ending
                // in "/archive.zip" is saved as path + "pagFile/archive.zip".
                val fileName = uri.lastPathSegment.toString()

                groupTaskRequest.downUrl = value
                groupTaskRequest.filePath =
                    path + "pagFile" + File.separator + fileName
                downList.add(groupTaskRequest)

                BookLogger.e(TAG, "FilePath:${groupTaskRequest.filePath}")
            }

            val target = Downloader.creator(this).loadGroup(downList)
            // 全部下载完成后解压每个文件
            target.setListener(object : ITaskGroupListener {
                override fun onGroupComplete() {
                    for (request in downList) {
                        // Every file is unzipped with the same eTag, and each success stores that
                        // value again.
                        unZipFile(File(request.filePath), eTag)
                    }
                }

                override fun onGroupFail() {
                    BookLogger.e(TAG, "download PAG failed, etag:$eTag")
                }
            })
            target.start()
        }

        fun initDownLoadPag() {
            try {
                // checkFile does blocking network I/O, so the whole check runs in a GlobalScope
                // coroutine instead of on the caller's thread.
                GlobalScope.launch {
                    // 远端 ETag 与本地记录不一致时重新下载
                    val etag = checkFile()
                    val localEtag = BookShareDataManager.getInstance().getString(ETAG_KEY, "", 2)
                    // With nothing stored, localEtag is "", so any non-empty remote ETag starts a
                    // download. A remote ETag that matches the stored one, or an empty remote
                    // ETag, skips the download.
                    if (etag.isNotEmpty() && etag != localEtag) {
                        beginDownLoad(etag)
                    }
                }
            } catch (e: Exception) {
                BookLogger.e(TAG, "initDownLoadPag error:" + e.message)
            }
        }

        fun unZipFile(srcFile: File, etag: String) {
            val zipPath = srcFile.path
            UnZipUtils.unZip(zipPath, object : UnZipUtils.IOnUnZipListener {
                override fun onSuccess() {
                    // Recorded only on success, so a failed extraction keeps the old ETag and
                    // forces a new download next time.
                    BookShareDataManager.getInstance().put(ETAG_KEY, etag, 2)
                }

                override fun onFailure() {
                    BookLogger.e(TAG, "unZip PAG failed:$zipPath")
                }
            })
        }
    }
}
