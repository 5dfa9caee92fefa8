/*
 * Acts as a test screen for the pen SDK. It registers itself as the ReadingPenSDK state listener,
 * so connect and disconnect events rewrite the info text. One button logs the file directory and
 * requests upgrade data on the IO dispatcher. The other button opens PenManageActivity.
 */
package com.garrora.hardware.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selvoto.readingpenlibrary.PenStateListener
import com.selvoto.readingpenlibrary.ReadingPenSDK
import com.garrora.hardware.DeviceManager
import com.garrora.hardware.api.HwRepository
import com.garrora.hardware.databinding.MainLayoutBinding
import com.garrora.hardware.log.HwLog
import com.garrora.hardware.utils.Utils
import com.garrora.hardware.viewmodel.HardWareViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity :
    BaseActivity<MainLayoutBinding, HardWareViewModel>(), PenStateListener {

    var view: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReadingPenSDK.getInstance().setPenStateListener(this)
        mBinding.bt1.setOnClickListener {
            val fileDir = Utils.getFileDir()
            HwLog.i("usb", "" + fileDir?.absolutePath)
            // The upgrade request runs off the main thread on Dispatchers.IO. Its result is only
            // logged, with the data field appended to the message.
            GlobalScope.launch(Dispatchers.IO){
                val upgrade = HwRepository().upgrade("V1.0.7")
                HwLog.i(TAG, "upgrade" + upgrade.data)
            }
        }
        mBinding.bt2.setOnClickListener {
            startActivity(Intent(applicationContext, PenManageActivity::class.java))
        }
    }

    override fun onPenConnected(map: MutableMap<String, Any>?) {
        HwLog.i(TAG, "connected")
        mBinding.tvInfo.text = "connect"
    }

    override fun onPenDisconnect(apiInt: Int) {
        HwLog.i(TAG, "onPenDisconnect $apiInt")
        mBinding.tvInfo.text = "disConnect"
    }

    override fun onDestroy() {
        // Hands the pen state back to DeviceManager, the listener HwHelper.init set.
        ReadingPenSDK.getInstance().setPenStateListener(DeviceManager)
        super.onDestroy()
    }
}
