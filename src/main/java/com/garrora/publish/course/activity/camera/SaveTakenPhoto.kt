/*
 * Saves a captured bitmap as a JPEG at quality 100 in the clearable inner photo directory. The
 * file name is a nanoTime value, then the path is handed to the activity on the main thread.
 */
package com.garrora.publish.course.activity.camera

import android.graphics.Bitmap
import android.util.Log

import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.FileManager

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 保存拍照的照片
 * @param bitmap 照片
 * @param activity
 */
suspend fun CoroutineScope.saveTakenPhoto(bitmap: Bitmap, activity: BookCameraActivity) {

            Log.e("scan", "bitmap = ${bitmap.byteCount}")
            val filePath = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "photo") + System.nanoTime() + ".jpg"
            // activeProduct runs only when the save reports success, and a failed save does
            // nothing more.
            if (BitmapUtils.save(bitmap, File(filePath), Bitmap.CompressFormat.JPEG, 100, true)) {
                // The main-thread job is launched in the caller's scope.
                launch(Dispatchers.Main) {
                    activity.activeProduct(filePath)
                }
            }

}
