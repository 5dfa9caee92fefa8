/*
 * Downloads an upgrade file through the view model and shows its progress. The progress observer
 * sets the downloading flag. The title back arrow and the system back button both read that flag
 * to decide between asking to cancel the download and simply finishing.
 */
package com.garrora.hardware.activity

import android.os.Bundle
import android.view.View
import com.garrora.hardware.R
import com.garrora.hardware.databinding.ActivitySystemUpdateLayoutBinding
import com.garrora.hardware.log.HwLog
import com.garrora.hardware.viewmodel.HardWareViewModel

class SystemUpdateActivity: BaseActivity<ActivitySystemUpdateLayoutBinding, HardWareViewModel>() {

    var downloading = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Both observers are registered before downloadUpgradeFile is called.
        mViewModel.upgradeProgressData.observe(this) {
            // Any value under 100 counts as still downloading. For example, 42.7 shows 42 on the
            // bar and in the text.
            if (it < 100f) {
                downloading = true
                mBinding.progress.post {
                    mBinding.progress.progress = it.toInt()
                    mBinding.tvProgress.text = "下载中${it.toInt()}%"
                }
            } else {
                mBinding.progress.progress = 100
                mBinding.tvProgress.visibility = View.INVISIBLE
                // The dialog's callback closes the screen after a successful download.
                showCommonDialog(getString(R.string.upgrade_success_dialog_info)){
                    finish()
                }
                // After this, back closes the screen directly instead of asking for confirmation.
                downloading = false
            }
        }
        mViewModel.upgradeDownloadFailureData.observe(this) {
            HwLog.e(TAG, "下载失败 ${it?.message}")
            showCommonDialog(getString(R.string.check_network_dialog_info),"好的"){
                finish()
            }
        }
        // This is null when the starting intent has no DOWNLOAD_URL extra, and it is passed on
        // unchanged.
        val downloadUrl = intent.getStringExtra("DOWNLOAD_URL")
        mViewModel.downloadUpgradeFile(downloadUrl)
    }

    fun initView() {
        mBinding.titleLayout.ivBack.setOnClickListener {
            if (downloading) {
                showDownloadingDialog {
                    mViewModel.cancelDownload()
                    finish()
                }
            } else {
                finish()
            }
        }
        mBinding.titleLayout.tvTitle.text = "系统升级"
        // The bar starts at 0 out of 100, so the whole-percent values from the observer map
        // straight onto it.
        mBinding.progress.progress = 0
        mBinding.progress.max = 100
        mBinding.tvProgress.text = ""
    }

    override fun onBackPressed() {
         // Same rule as the title back arrow: during a download, the user must confirm, and that
         // cancels the download before finishing.
         if(downloading) {
             showDownloadingDialog {
                 mViewModel.cancelDownload()
                 finish()
             }
         } else {
             super.onBackPressed()
         }
    }
}
