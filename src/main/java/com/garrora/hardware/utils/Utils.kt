/*
 * Shared helpers for the hardware module: main-thread toasts, "hardware" storage folders, readable
 * byte sizes, dp and sp to pixels using system display metrics, and free space on the data
 * partition. The toast and folder helpers depend on HwHelper for the application and the debug
 * flag.
 */
package com.garrora.hardware.utils

import android.content.res.Resources
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.TypedValue
import android.widget.Toast
import com.garrora.hardware.HwHelper
import java.io.File
import java.text.DecimalFormat

object Utils {
    // ==================================== 常量
    private const val KB = 1024L
    private const val MB = 1024L * 1024
    private const val GB = 1024L * 1024 * 1024

    const val dirType = "hardware"

    /**
     * These byte thresholds are Int; 300 * 1024 * 1024 = 314572800 stays below Int.MAX_VALUE.
     */
    val m300 = 300 * 1024 * 1024
    val m100 = 100 * 1024 * 1024
    val m10 = 10 * 1024 * 1024

    // ==================================== 界面

    private val handler = Handler(Looper.getMainLooper())

    fun showToast(info: String, duration: Int = Toast.LENGTH_SHORT) {
        // Posting to the main-looper handler lets any thread show a toast.
        handler.post {
            Toast.makeText(HwHelper.getApp(), info, duration).show()
        }
    }

    // ==================================== 文件

    fun getFileDir(): File? {
        // Debug builds with mounted external storage use the app-specific external directory,
        // which getExternalFilesDir can return as null; otherwise the folder lies under internal
        // filesDir and is created when missing.
        return if (HwHelper.isDebug && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            HwHelper.getApp().getExternalFilesDir(dirType)
        } else {
            File(HwHelper.getApp().filesDir, dirType).apply { mkdirs() }
        }
    }

    fun getTempFileDir(): File? {
        return if (HwHelper.isDebug && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            HwHelper.getApp().getExternalFilesDir(dirType + File.separator + "temp")
        } else {
            File(HwHelper.getApp().filesDir, dirType + File.separator + "temp")
        }
    }

    /**
     * 转换文件大小
     */
    fun formatFileSize(size: Long, decimalPlaces: Int = 2): String {
        val pointStr = "0".repeat(decimalPlaces)
        val df = DecimalFormat("0.$pointStr") // 保留decimalPlaces位小数

        // The largest unit the size reaches wins: 1536 with two places gives "1.50KB", and 512
        // gives "512 B" with a space.
        return when {
            size >= GB -> "${df.format(size.toDouble() / GB)}GB"
            size >= MB -> "${df.format(size.toDouble() / MB)}MB"
            size >= KB -> "${df.format(size.toDouble() / KB)}KB"
            else -> "${size} B"
        }
    }

    @JvmName("fileSizeString")
    fun toFileSizeString(size: Long, decimalPlaces: Int = 1) = size.toFileSizeString(decimalPlaces)

    fun Long.toFileSizeString(decimalPlaces: Int = 1): String {
        val formatFileSize = formatFileSize(this, decimalPlaces)
        return if (decimalPlaces == 1) {
            // With one place, ".0" is dropped, so 1024 gives "1KB" while 1536 stays "1.5KB".
            formatFileSize.replace(".0", "")
        } else {
            formatFileSize
        }
    }

    // ==================================== 单位转换

    fun dp2px(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

    fun sp2px(sp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

    // ==================================== 内存储

    fun getAvailableInternalMemorySize(): Long {
        // Multiplying two Long values keeps large partitions from overflowing.
        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSize = statFs.blockSizeLong
        val availableBlocks = statFs.availableBlocksLong
        return availableBlocks * blockSize
    }

}
