/*
 * Shows a diagnostic screen built from app-wide managers: the hot source as JSON, the current user
 * id and nickname, the web multi-process flag, the device model and ABIs, and which player is
 * active. initData fills every label once and registers the activity as the click listener for two
 * buttons. onClick then picks a branch by view id. One branch flips a persisted sensor-log flag;
 * the other resets several cached short-video dialog values. The sensorSwitch field is shared by
 * onClick and initSensorUI, so the labels always follow the in-memory value.
 */
package com.garrora.publish.dokit.activity

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.common.R
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.databinding.CommonInfoViewActivityBinding
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.player.manager.PlayerAdaptLiteManager
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils

class InfoViewActivity : BaseVmActivity<CommonInfoViewActivityBinding, InfoViewViewModel>(),
    View.OnClickListener {

    companion object {
        /**
         * Preference key for the sensor-log flag. The read in initData and the write in onClick
         * pass the same third argument.
         */
        private const val SENSOR_LOG_SWITCH = "sensor_log_switch"
    }

    /**
     * In-memory copy of the persisted flag. It is loaded in initData and written back on every
     * toggle.
     */
    private var sensorSwitch: Boolean = false


    override fun getViewBinding(): CommonInfoViewActivityBinding {
        return CommonInfoViewActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): InfoViewViewModel {
        // NewInstanceFactory builds InfoViewViewModel through its no-argument constructor, so that
        // class must keep one.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            InfoViewViewModel::class.java
        )
    }

    override fun initData() {
        // Serializes the whole source bean with Gson so every field is visible as raw JSON text.
        mBinding.tvSourceValue.text =
            GsonUtil.getInstance().objToJson(HotSourceManager.getInstance().obtainSourceBean())

        sensorSwitch = BookShareDataManager.getInstance()
            .getBoolean(SENSOR_LOG_SWITCH, false, 2)
        // Must run after sensorSwitch is loaded, otherwise the labels would show the default
        // false.
        initSensorUI()
        mBinding.tvSensorSwitch.setOnClickListener(this)
        mBinding.tvGetVideo.setOnClickListener(this)
        val bookUserInfo = BookUserManager.getInstance().currentUserInfo
        mBinding.tvUserIdName.text = "user_id:" + bookUserInfo.userid + "\nnickName:" + bookUserInfo.nickname
        mBinding.tvIsWebProcess.text = "web是否是多进程:" + CloudConfigUtil.isOpenWebProcess
        // Build.SUPPORTED_ABIS is an array, so it is serialized to JSON to show every entry
        // instead of an array reference.
        mBinding.tvOsMode.text = "设备机型:" + Build.MODEL + "\n设备ABI:" + GsonUtil.getInstance()
            .objToJson(Build.SUPPORTED_ABIS)

        val playerTip: String
        if (PlayerAdaptLiteManager.getInstance().isUseNewPlayer) {
            playerTip = "新"
        } else {
            playerTip = "老"
        }
        mBinding.tvPlayer.text = "播放器:" + playerTip
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch, so nothing happens.
        val viewId = v?.id
        if (viewId == R.id.tv_sensor_switch) {
            // The flag is flipped, persisted and redrawn in that order. The toast tells the user
            // the change only applies after the next app start.
            sensorSwitch = !sensorSwitch
            BookShareDataManager.getInstance().put(SENSOR_LOG_SWITCH, sensorSwitch, 2)
            initSensorUI()
            ToastUtils.show("下次启动app生效！")
        } else if (viewId == R.id.tv_get_video) {
            //清空短视频弹窗相关的缓存
            BookShareDataManager.getInstance()
                .put("intel_video_last_show_evaluate_dialog_time", 0, 2)
            BookShareDataManager.getInstance()
                .put("key_intel_camera_video_help_show", false, 2)
            BookShareDataManager.getInstance().put("sp_open_install_id", "", 2)
            ToastUtils.show("已清空！")
        }
    }

    /**
     * The value label shows the current state, while the button shows the opposite action. For
     * example, when the switch is true the value reads yes and the button offers to turn it off.
     */
    private fun initSensorUI() {
        mBinding.tvSensorValue.text = if (sensorSwitch) "是" else "否"
        mBinding.tvSensorSwitch.text = if (sensorSwitch) "关闭" else "打开"
    }

    override fun onPrepareIntent(intent: Intent) {}
}
