/*
 * Shows the pen management screen. Tapping the item logs a tracking event, then opens the pen
 * details screen if DeviceManager reports a connected pen, or the connect screen if not.
 */
package com.garrora.hardware.activity

import android.content.Intent
import android.os.Bundle
import com.garrora.hardware.DeviceManager
import com.garrora.hardware.HardwareTrack
import com.garrora.hardware.R
import com.garrora.hardware.databinding.ActivityPenManageBinding
import com.garrora.hardware.viewmodel.HardWareViewModel

class PenManageActivity: BaseActivity<ActivityPenManageBinding, HardWareViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.itemLayout.setOnClickListener {
            HardwareTrack.mobipenMobipenT00Clcik()
            // The connection state is read at each tap, so the screen opened always matches the
            // current state.
            if (DeviceManager.isConnect()) {
                startActivity(Intent(applicationContext, T100PenManageActivity::class.java))
            } else {
                startActivity(Intent(applicationContext, ConnectPenActivity::class.java))
            }
        }
        mBinding.titleLayout.ivBack.setOnClickListener {
            finish()
        }
        mBinding.titleLayout.tvTitle.text = getString(R.string.pen_manage_title)
        // This show event is logged on every onCreate call.
        HardwareTrack.mobipenMyPenShow()
    }
}
