package com.garrora.publish.third.oss

import android.net.Uri
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ThreadUtils
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * oss 对象存储上传：按 bucket/endpoint/key 把文件或字节流 PUT 到对象地址，结果在主线程回调
 */
class BookOss private constructor() {
    private val TAG = "BookOss"
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(OSSConfig.OSS_CONNECT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        .readTimeout(OSSConfig.OSS_SOCKET_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        .writeTimeout(OSSConfig.OSS_SOCKET_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        .build()

    companion object {
        @JvmField
        val getInstance = BookOss()
    }

    /**
     * @param retryCount 已重试次数，失败时重试到 OSSConfig.OSS_MAX_ERROR_RETRY 次
     */
    fun uploadFile(config: UploadOssConfig, retryCount: Int) {
        val callback = config.ossCallback
        val body: RequestBody
        val total: Long
        if (config.streams != null) {
            body = RequestBody.create(MediaType.parse("application/octet-stream"), config.streams)
            total = config.streams.size.toLong()
        } else {
            val file = if (config.filePath.isNullOrEmpty()) null else File(config.filePath)
            if (file == null || !file.exists()) {
                ThreadUtils.runOnUiThread { callback?.onFailed(OSSConfig.ERROR_FILE_NOTEXIST) }
                return
            }
            body = RequestBody.create(MediaType.parse("application/octet-stream"), file)
            total = file.length()
        }
        val url = objectUrl(config)
        Thread {
            val code = try {
                client.newCall(Request.Builder().url(url).put(body).build()).execute().use { it.code() }
            } catch (e: Exception) {
                BookLogger.e(TAG, "upload error: ${e.message}")
                -1
            }
            if (code in 200..299) {
                ThreadUtils.runOnUiThread {
                    callback?.onProgress(total, total)
                    callback?.onSuccess(url)
                }
            } else if (retryCount < OSSConfig.OSS_MAX_ERROR_RETRY) {
                uploadFile(config, retryCount + 1)
            } else {
                ThreadUtils.runOnUiThread { callback?.onFailed(code.toString()) }
            }
        }.start()
    }

    /**
     * https://bucket.endpoint-host/bucketType/key
     */
    private fun objectUrl(config: UploadOssConfig): String {
        val endpoint = Uri.parse(config.endpoint)
        val scheme = endpoint.scheme ?: "https"
        val host = endpoint.host ?: config.endpoint
        val key = if (config.bucketType.isNullOrEmpty()) config.key else config.bucketType + "/" + config.key
        // Setting "book.server" (as UrlConfig) puts the store on a local backend, path-style: server/oss/bucket/key.
        val server = System.getProperty("book.server")
        if (!server.isNullOrEmpty()) return server.trimEnd('/') + "/oss/${config.bucket}/$key"
        return "$scheme://${config.bucket}.$host/$key"
    }
}
