/*
 * Manages a connected pen: it shows the firmware version and storage usage, opens the memory,
 * resource and system-update screens, and offers a removal dialog. Device info and space cached in
 * DeviceManager are shown directly; when absent, the view model loads them and the observers set
 * the text. A system-update click checks the device and network, then asks the view model for
 * upgrade data. The observer stores that data and passes it to realUpdate, which checks the
 * version and free space before starting SystemUpdateActivity. Space is reloaded on every
 * onResume.
 */
package com.garrora.hardware.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garrora.hardware.DeviceManager
import com.garrora.hardware.HardwareTrack
import com.garrora.hardware.NetWorkManager
import com.garrora.hardware.R
import com.garrora.hardware.api.model.UpdateModel
import com.garrora.hardware.bean.DeviceSpace
import com.garrora.hardware.databinding.ActivityT100PenManageBinding
import com.garrora.hardware.dialog.CommonDialog
import com.garrora.hardware.utils.Utils
import com.garrora.hardware.viewmodel.HardWareViewModel

class T100PenManageActivity : BaseActivity<ActivityT100PenManageBinding, HardWareViewModel>() {
    /**
     * Set only by setVersionText; realUpdate compares it with the server's latest version name.
     */
    var version: String? = null
    var updateModel : UpdateModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        mViewModel.upgradeData.observe(this) {
            updateModel = it //保存了服务器请求的对象
            realUpdate(it)
        }
        mViewModel.deviceSpaceData.observe(this){
            // Any exception thrown while formatting or binding the space text is caught and
            // dropped, so a bad value leaves the old text in place.
            kotlin.runCatching {
                setSpace(it)
            }
        }
        mViewModel.deviceInfoData.observe(this){
            kotlin.runCatching {
                setVersionText(it.version)
            }
        }
        HardwareTrack.mobipenManageShow()
    }

    fun initView() {
        mBinding.titleLayout.tvRight.visibility = View.VISIBLE
        mBinding.titleLayout.tvRight.text = getString(R.string.remove_device)
        mBinding.titleLayout.tvRight.setOnClickListener { showRemoveDeviceDialog() }
        mBinding.titleLayout.ivBack.setOnClickListener { finish() }
        mBinding.titleLayout.tvTitle.text = getString(R.string.t100_pen_manage_title)
        mBinding.ivMemoryArrow1.setOnClickListener {
            HardwareTrack.mobipenStorageManagementClick()
            if (!DeviceManager.isConnect()) {
                showNoConnectDialog()
                return@setOnClickListener
            }
            startActivity(Intent(this.application, MemoryManageActivity::class.java))
        }
        mBinding.ivSystemArrow1.setOnClickListener {
            HardwareTrack.mobipenSysOtaClick()
            systemUpgradeClick()
        }
        mBinding.ivResArrow1.setOnClickListener {
            HardwareTrack.mobipenBookOtaClick()
            if (!DeviceManager.isConnect()) {
                showNoConnectDialog()
                return@setOnClickListener
            }
            startActivity(Intent(this.application, ResourceDownloadActivity::class.java))
        }
        // When no pen is connected, nothing is shown or loaded here; onResume still requests space
        // afterwards.
        if (DeviceManager.isConnect()) {
            DeviceManager._deviceInfo?.run {
                setVersionText(this.version)
            }?:run {
                mViewModel.loadDeviceInfo()
            }
            DeviceManager._deviceSpace?.run {
                setSpace(this)
            }?:run{
                mViewModel.loadSpace()
            }
        }
    }

    private fun setVersionText(version: String?) {
        this.version = version
        // String.format writes a null version as the text "null".
        mBinding.tvVersion.text = String.format(getString(R.string.current_version),version)
    }

    private fun setSpace(it: DeviceSpace) {
        mBinding.tvMemoryInfo.text = String.format(
            getString(R.string.memory_used), Utils.toFileSizeString(
                it.occupiedSpace, 1
            ), Utils.toFileSizeString(it.totalSpace, 1)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so usage changed elsewhere, for example in
        // MemoryManageActivity, is picked up.
        mViewModel.loadSpace()
    }

    private fun showRemoveDeviceDialog() {
        CommonDialog()
            .setTitle(getString(R.string.remove_device_info), true)
            .setInfo(null, false)
            .setLeftBt("取消", true) { dialog, v -> dialog.dismiss() }
            .setRightBt("好的", true) { _, _ ->
                Utils.showToast("移除设备成功！")
                // The confirm button only shows a toast and closes this screen.
                finish()
            }.setCancel(false)
            .show(supportFragmentManager)
    }

    private fun systemUpgradeClick() {
        if (!DeviceManager.isConnect()) {
            showNoConnectDialog()
            return
        }
        if (!NetWorkManager.isConnect) {
            Utils.showToast("暂无网络，请检查网络设置");
            return
        }
        if (DeviceManager.isConnect()) {
            mViewModel.loadUpgradeData()
        } else {
            Utils.showToast("设备未连接")
        }
    }

    private fun realUpdate(updateModel: UpdateModel) {
        // A matching version ends the flow with an "already latest" toast.
        if (version == updateModel.latestVersionName) {
            Utils.showToast("点读笔已升级到最新版")
            return
        }
        val needInternalSize = updateModel.fileSize
        //手机内存不足
        if (Utils.getAvailableInternalMemorySize() < m100 + needInternalSize) {
            showCommonDialog(getString(R.string.app_memory_dialog_info))
            return
        }
        // Without cached pen space, the flow stops here with no dialog or toast.
        if (DeviceManager._deviceSpace == null) return

        // The pen needs room for the file plus an m10 margin; otherwise a pen-memory dialog is
        // shown.
        if (DeviceManager._deviceSpace!!.availableSpace < needInternalSize + m10){//点读笔内存不足
            showCommonDialog(getString(R.string.pen_memory_loss_dialog_info))
            return
        }
        // Only the download URL is passed, under the key "DOWNLOAD_URL".
        val intent = Intent(applicationContext, SystemUpdateActivity::class.java).apply {
            putExtra("DOWNLOAD_URL", updateModel.downloadUrl)
        }
        startActivity(intent)
    }
}
