/*
 * Wraps the ReadingPenSDK singleton. It reads device info and storage space from the maps the SDK
 * returns, lists, saves and deletes book and dictionary files, and pushes firmware upgrades with
 * throttled progress callbacks. As the pen-state listener, it refreshes device info on a
 * background thread when the pen connects. When the pen disconnects, it shows a dialog whose
 * button closes the management screens and opens the connect screen. The two cache fields hold the
 * last successful reads, and the @Synchronized methods lock on this object, so they never run at
 * the same time.
 */
package com.garrora.hardware

import android.content.Intent
import android.view.View
import com.selvoto.readingpenlibrary.PenStateListener
import com.selvoto.readingpenlibrary.ReadingPenSDK
import com.selvoto.readingpenlibrary.WriteFileListener
import com.garrora.hardware.activity.BaseActivity
import com.garrora.hardware.activity.ConnectPenActivity
import com.garrora.hardware.activity.MemoryManageActivity
import com.garrora.hardware.activity.ResourceDownloadActivity
import com.garrora.hardware.activity.SystemUpdateActivity
import com.garrora.hardware.activity.T100PenManageActivity
import com.garrora.hardware.bean.DeviceInfo
import com.garrora.hardware.bean.DeviceSpace
import com.garrora.hardware.bean.Resource
import com.garrora.hardware.dialog.CommonDialog
import com.garrora.hardware.log.HwLog
import com.garrora.hardware.utils.Utils

object DeviceManager : PenStateListener {
    val TAG = "DeviceManager"
    /**
     * Written only by the deviceInfo getter after a complete build. It stays null until then, and
     * nothing in this object resets it on disconnect.
     */
    var _deviceInfo: DeviceInfo? = null
    var _deviceSpace: DeviceSpace? = null

    /**
     * Logs each entry on its own line. A null map logs nothing.
     */
    fun printMap(map: Map<String, Any>?) {
        map ?: return
        val keys = map.keys
        map.forEach { (t, u) ->
            HwLog.i(TAG, "key $t  value:$u")
        }
    }

    /**
     * Queries the SDK on every access and gives 0 when the space map is null. The entry is cast to
     * Long, so it must be present and of that type.
     */
    val availableSpace: Long
        get() = ReadingPenSDK.getInstance().readSpace()?.let { it["availableSpace"] as Long } ?: 0L

    val deviceInfo: DeviceInfo?
        get() {
            // The labelled receiver lets a null penInfo map return null from the getter. Each of
            // the six keys is cast directly, so a missing or mistyped entry throws instead of
            // producing partial info.
            with(ReadingPenSDK.getInstance().penInfo) Info@{
                val info = this@Info ?: return null
                return with(info) {
                    DeviceInfo(
                        model = info["model"] as String,
                        version = info["version"] as String,
                        name = info["name"] as String,
                        id = info["id"] as Long,
                        totalSpace = info["totalSpace"] as Long,
                        availableSpace = info["availableSpace"] as Long
                    )
                }.apply {
                    // The cache changes only after every cast has succeeded.
                    _deviceInfo = this
                }
            }
        }

    @Synchronized
    fun getDeviceSpace(): DeviceSpace? {
        // Follows the same pattern as deviceInfo, but for the space map, and caches the result in
        // _deviceSpace.
        with(ReadingPenSDK.getInstance().readSpace()) Info@{
            val map = this@Info ?: return null
            return with(map) {
                DeviceSpace(
                    availableSpace = map["availableSpace"] as Long,
                    occupiedSpace = map["occupiedSpace"] as Long,
                    totalSpace = map["totalSpace"] as Long
                )
            }.apply {
                _deviceSpace = this
            }
        }
    }

    /**
     * @param  type 0 获取书本资源 1 获取词典 2 全部获取
     */
    @Synchronized
    fun getResourceList(type: Int = 0): ArrayList<Resource> {
        // Both SDK lists are always fetched, whatever the type. Books are tagged 0 and
        // dictionaries 1, and any type other than 0, 1 or 2 gives an empty list. For example, type
        // 2 with three books and one dictionary gives four entries, books first.
        val list = ArrayList<Resource>()

        val bookList = ReadingPenSDK.getInstance().listBookFiles()
        bookList.forEach {
            if (type == 0 || type == 2)
                list.add(it.createResource(0))
        }
        val dictList = ReadingPenSDK.getInstance().listDictFiles()
        dictList.forEach {
            if (type == 1 || type == 2)
                list.add(it.createResource(1))
        }
        return list
    }

    fun isConnect() = ReadingPenSDK.getInstance().isConnect()

    private fun deleteBookFile(fileName: String): Boolean {
        HwLog.i("deleteBookFile $fileName")
        // The dictionary file name is routed to deleteDictFile, which takes no name. Every other
        // name deletes a book file.
        return if (fileName == "Chomp_Dict.bin")
            ReadingPenSDK.getInstance().deleteDictFile()
        else
            ReadingPenSDK.getInstance().deleteBookFile(fileName)
    }

    @Synchronized
    fun deleteBookFiles(fileNames: ArrayList<String>): Boolean {
        HwLog.i("deleteBookFiles file name $fileNames")
        // A single name goes through deleteBookFile and returns its result directly.
        return if (fileNames.size == 1)
            deleteBookFile(fileNames[0])
        else {
            // Removes the dictionary name from the caller's list in place, before the batch call.
            // The returned Boolean then covers only the book batch.
            if (fileNames.contains("Chomp_Dict.bin")) {
                fileNames.remove("Chomp_Dict.bin")
                ReadingPenSDK.getInstance().deleteDictFile()
            }
            // Success means the SDK returned as many names as were requested. Asking for three
            // books and getting two back returns false.
            ReadingPenSDK.getInstance().deleteBookFiles(fileNames).apply {
                HwLog.i("deleteBookFiles delete success file name $this")
            }.size == fileNames.size
        }
    }

    /**
     * Builds a Resource from an SDK file map. The name entry must be a String and the size entry a
     * Long.
     */
    private fun Map<String, Any>.createResource(type: Int = 0) = with(this)
    {
        Resource(name = this@createResource["name"] as String,
                 memory = this@createResource["size"] as Long,
                 type = type
        )
    }

    @Synchronized
    fun saveBookFile(fileName: String, filePath: String, listener: WriteFileListener) {
        HwLog.i("saveBookFile $fileName $filePath")
        // Uses the same dictionary routing as deletion and forwards the listener unchanged.
        if (fileName == "Chomp_Dict.bin")
            ReadingPenSDK.getInstance().saveDictFile(filePath, listener)
        else
            ReadingPenSDK.getInstance().saveBookFile(fileName, filePath, listener)
    }

    @Synchronized
    fun saveUpgradeFile(
        fileName: String,
        filePath: String,
        progress: ((Float) -> Unit)?,
        finish: (() -> Unit)?,
        failure: (() -> Unit)?
    ) {
        HwLog.i("saveUpgradeFile $fileName $filePath")
        // Adapts the SDK listener to three optional lambdas. Any lambda that is null is simply
        // skipped.
        ReadingPenSDK.getInstance().upgradeFirmware(filePath, object : WriteFileListener {
            // Kept per upgrade call. Starting at zero lets the first progress report through.
            private var lastTime = 0L
            override fun progress(written: Long, total: Long) {
                // Drops reports that arrive within 200 ms of the last forwarded one. With reports
                // at T, T+150 and T+250, the first and third are forwarded.
                if (System.currentTimeMillis() - lastTime < 200) return
                lastTime = System.currentTimeMillis()

                // Gives a fraction from 0 to 1, so 512 of 2048 gives 0.25. Because this is float
                // division, a total of zero gives NaN or infinity instead of throwing.
                val p = written / total.toFloat()
                HwLog.d(TAG, "saveUpgradeFile 写入 $fileName 进度 $p")
                progress?.invoke(p)
            }

            override fun onSuccess() {
                HwLog.i(TAG, "saveUpgradeFile 写入 $fileName 完成")
                finish?.invoke()
            }

            // The failure code is logged nowhere and is not passed on, since the failure lambda
            // takes no arguments.
            override fun onFailure(code: Int) {
                HwLog.e(TAG, "saveUpgradeFile 写入 $fileName 失败")
                failure?.invoke()
            }

        })
    }


    override fun onPenConnected(info: MutableMap<String, Any>?) {
        Utils.showToast("点读笔已连接")
        HwLog.i("点读笔已连接")
        // Reads deviceInfo off the callback thread to fill the cache. runCatching absorbs cast
        // failures from incomplete maps.
        Thread {
            runCatching { deviceInfo }
        }.start()
    }

    override fun onPenDisconnect(code: Int) {
        Utils.showToast("点读笔已断开")
        HwLog.i("点读笔已断开")

        // The dialog needs a BaseActivity for its fragment manager. Otherwise only the toast and
        // the log entry happen.
        val topActivity = HwHelper.topActivity as? BaseActivity<*, *>
        if (topActivity == null)
            return
        showConnectErrDialog(topActivity)
    }

    /**
     * 断开连接 显示弹窗
     */
    fun showConnectErrDialog(activity: BaseActivity<*, *>) {
        // Because the dialog cannot be cancelled, its button is the only way out, and it leads to
        // jumpToConnectActivity.
        CommonDialog().setInfo(HwHelper.getApp().getString(R.string.disconnect_dialog_info), true)
            .setRightBt(
                "我知道了",
                true,
                object : CommonDialog.OnBtClickListener {
                    override fun onBtClick(dialog: CommonDialog, view: View) {
                        dialog.dismiss()
                        jumpToConnectActivity()
                    }
                }
            ).setCancel(false)
            .show(activity.supportFragmentManager)
    }

    /**
     * 返回连接
     */
    fun jumpToConnectActivity() {
        // Walks the activity list from newest to oldest and finishes only the listed management
        // screens. All other activities stay open.
        for (i in HwHelper.activityList.size - 1 downTo 0) {
            val activity = HwHelper.activityList[i]
            if (activity.javaClass == MemoryManageActivity::class.java
                || activity.javaClass == ResourceDownloadActivity::class.java
                || activity.javaClass == SystemUpdateActivity::class.java
                || activity.javaClass == T100PenManageActivity::class.java
                || activity.javaClass == T100PenManageActivity::class.java
            )
                activity.finish()
        }
        HwLog.i("jumpToConnectActivity")
        // Starts the connect screen from whatever topActivity is at this point. If it is null,
        // nothing starts.
        HwHelper.topActivity?.apply { startActivity(Intent(this, ConnectPenActivity::class.java)) }

    }

}
