/*
 * Provides helpers for image work: uploading a local file and turning a bitmap or a path into a
 * compressed JPEG. The upload wraps the callback-based BookOss upload in a suspending call that
 * resumes once, on success or on failure. Both compress helpers write into the app's clearable
 * "intelligence" directory and return null when there is no usable source.
 */
package com.garrora.publish.business.intelligence.utils

import android.graphics.Bitmap
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.common.web.utils.ZpImageUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.third.oss.BookOss
import com.garrora.publish.third.oss.BookOssCallBack
import com.garrora.publish.third.oss.UploadOssConfig
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class IntelCommonUtils {
    companion object {
        // 上传图片文件
        suspend fun uploadImageFile(filePath: String): String {
            // The coroutine stays suspended until one callback fires. Because failure and a null
            // URL both resume with an empty string, callers see an empty result for either case.
            return suspendCancellableCoroutine { continuation ->
                UploadOssConfig.Builder()
                    .setOssCallback(object : BookOssCallBack {
                        // Progress updates are ignored; only the final outcome resumes the caller.
                        override fun onProgress(currentSize: Long, totalSize: Long) {
                        }

                        override fun onSuccess(url: String?) {
                            continuation.resume(url ?: "")
                        }

                        override fun onFailed(failCode: String?) {
                            continuation.resume("")
                        }
                    })
                    .setFilePath(filePath)
                    .setKey(File(filePath).name)
                    .setBucketType("PHOTO")
                    .build()
                    .also {
                        BookOss.getInstance.uploadFile(it, 0)
                    }
            }
        }

        // 获得压缩后图片文件
        fun getCompressResultFile(croppedImage: Bitmap): File? {
            // The bitmap is first written, at JPEG quality 100, to intelligence/<millis>.jpg. The
            // compressed copy goes to the dest subfolder, so the two files never share a path even
            // if both timestamps are equal.
            var cameraFile = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "intelligence") +
                    File.separator + System.currentTimeMillis() + ".jpg"
            val destFile = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "intelligence") +
                    File.separator + "dest" +
                    File.separator + System.currentTimeMillis() + ".jpg"
            val saveSucess = BitmapUtils.save(
                croppedImage,
                File(cameraFile),
                Bitmap.CompressFormat.JPEG,
                100,
                true
            )
            // If the bitmap could not be saved, nothing is compressed and null is returned.
            return if (saveSucess) {
                // Output is bounded by 1080 by 1080 at quality 100.
                ZpImageUtils.compressImage(cameraFile, destFile, 1080, 1080, 100)
            } else {
                null
            }
        }

        fun getCompressResultFile(filePath: String?): File? {
            val destFile = FileManager.getInnerClearAbleFilePath(
                ContextManager.getContext(),
                "intelligence"
            ) +
                    File.separator + "dest" +
                    File.separator + System.currentTimeMillis() + ".jpg"
            // A null or empty path, or a file that does not exist, returns null without touching
            // the disk. Otherwise the source file is compressed directly into the dest folder.
            return if (filePath != null && filePath.isNotEmpty() && FileUtil.fileExits(File(filePath))) {
                ZpImageUtils.compressImage(filePath, destFile, 1080, 1080, 100)
            } else {
                null
            }
        }
    }
}
