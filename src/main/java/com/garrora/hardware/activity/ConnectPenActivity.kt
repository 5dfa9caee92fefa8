/*
 * Runs the screen shown when no pen is connected. The back arrow closes it. The connect button
 * opens the T100 pen management screen only when DeviceManager reports a connection. The copy icon
 * puts a fixed address string on the clipboard. An unconnected-state tracking event fires once
 * each time the screen is created.
 */
package com.garrora.hardware.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import com.garrora.hardware.DeviceManager
import com.garrora.hardware.HardwareTrack
import com.garrora.hardware.R
import com.garrora.hardware.databinding.ActivityConnectPenLayoutBinding
import com.garrora.hardware.utils.Utils
import com.garrora.hardware.viewmodel.HardWareViewModel

class ConnectPenActivity : BaseActivity<ActivityConnectPenLayoutBinding, HardWareViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.titleLayout.tvTitle.text = getString(R.string.connect_pen)

        mBinding.titleLayout.ivBack.setOnClickListener {
            finish()
        }
        // The click is tracked before the connection check, so taps made while disconnected are
        // counted too. In that case a dialog with an empty callback appears and nothing is
        // started.
        mBinding.btConnect.setOnClickListener {
            HardwareTrack.mobipenManageConnectClick()
            if (!DeviceManager.isConnect()) {
                showNoConnectDialog { }
                return@setOnClickListener
            }
            startActivity(Intent(applicationContext, T100PenManageActivity::class.java))
        }

        mBinding.ivCopy.setOnClickListener {
            val clipboard: ClipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("text", "https://downloads.example/pendown/")
            clipboard.setPrimaryClip(clipData)

            Utils.showToast("复制成功")
        }

        HardwareTrack.mobipenManageUnconnectedShow()
    }
}
