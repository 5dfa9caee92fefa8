/*
 * Provides a debug screen for launching courseware from a pasted or scanned config string, under
 * options the user toggles. initView reads stored flags from the SCAN_COCOS_CONFIG MMKV section
 * and the "evaluation_key" section and restores the controls from them. It then attaches listeners
 * that write every later toggle back to storage. On entering a classroom, the current checkbox
 * states are copied into CheckJumpLeapHelper's shared fields, and an ARouter route is chosen.
 * onResume clears those helper fields again. The scan flow requests camera permission, opens the
 * scan screen for a result, and stores that result so the next launch pre-fills it.
 */
package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.rxjava.rxlife.RxLife
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.utils.permission.PermissionDenyDialogHelper
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.MMKV.MMKVUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.leap.test.CheckJumpLeapHelper
import com.garrora.publish.monkeybook.main.api.BookApi

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Only the views used outside initView are kept as fields; the remaining checkboxes and groups are
 * locals captured by their listeners.
 */
@Route(path = "/mk/CoursetTestActivity")
class CoursetTestActivity : FragmentActivity() {
    private lateinit var etConfig: EditText
    private lateinit var btEnterClassRoom: Button
    private lateinit var rbEnglish: RadioButton
    private lateinit var btScan: Button
    private lateinit var tv_title_browser: TextView
    private lateinit var tv_has_browser: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mk_course_test_activity)
        initView()
    }

    private fun initView() {
        etConfig = findViewById(R.id.et_config)
        btEnterClassRoom = findViewById(R.id.bt_enter_class_room)
        rbEnglish = findViewById(R.id.rb_english)
        btScan = findViewById(R.id.bt_scan)
        val cbLeap = findViewById<CheckBox>(R.id.cb_jump_leap)
        val cbDisney = findViewById<CheckBox>(R.id.cb_jump_disney)
        val cbHomework = findViewById<CheckBox>(R.id.cb_is_homework)
        val cbPbRead = findViewById<CheckBox>(R.id.cb_pb_read)
        val cbPbRecord = findViewById<CheckBox>(R.id.cb_pb_record)
        val cbLayout = findViewById<RadioGroup>(R.id.rg_layout)
        val cbSeekbar = findViewById<CheckBox>(R.id.cb_open_seekbar)
        val cbOpenVertical: CheckBox = findViewById<CheckBox>(R.id.cb_open_vertical)
        tv_title_browser = findViewById(R.id.tv_title_browser)
        tv_has_browser = findViewById(R.id.tv_has_browser)

        //是否跳转飞跃链
        val isLeap: Boolean = MMKVUtil.getBoolean(SCAN_COCOS_CONFIG, "isLeap", false)
        //是否进入迪士尼课件
        val isDisney: Boolean = MMKVUtil.getBoolean(SCAN_COCOS_CONFIG, "isDisney", false)
        //是否在飞跃链打开作业
        val isHomework: Boolean = MMKVUtil.getBoolean(SCAN_COCOS_CONFIG, "isHomework", false)
        //是否在飞跃链打开绘本
        val pbType: String = MMKVUtil.getString(SCAN_COCOS_CONFIG, "pb_type", "");
        //是否打开飞跃链进度条
        val cbOpenSeekbarValue: Boolean = MMKVUtil.getBoolean(SCAN_COCOS_CONFIG, "cb_open_seekbar", false);
        // The checkbox states are set here, before any listener is attached further down, so
        // restoring or overriding them does not write anything back to MMKV.
        cbLeap.isChecked = isLeap
        cbDisney.isChecked = isDisney
        cbHomework.isChecked = isHomework
        cbPbRead.isChecked = false
        cbHomework.isChecked = false
        cbDisney.isChecked = false
        cbSeekbar.isChecked = cbOpenSeekbarValue
        // Keeps the helper's seekbar flag in step with the stored value from screen start, not
        // only after the checkbox is toggled.
        CheckJumpLeapHelper.isOpenLeapSeekBar = cbOpenSeekbarValue;
        // pb_type holds "1" for the read option, "2" for the record option and "" for neither, so
        // at most one of the two boxes is restored as checked.
        if (pbType == "1") {
            cbPbRead.isChecked = true
        } else if (pbType == "2") {
            cbPbRecord.isChecked = true
        }
        cbSeekbar.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.putBoolean(SCAN_COCOS_CONFIG, "cb_open_seekbar", isChecked)
            CheckJumpLeapHelper.isOpenLeapSeekBar = isChecked;
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        cbLeap.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.putBoolean(SCAN_COCOS_CONFIG, "isLeap", isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        cbDisney.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.putBoolean(SCAN_COCOS_CONFIG, "isDisney", isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        cbHomework.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.putBoolean(SCAN_COCOS_CONFIG, "isHomework", isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // Keeps read and record mutually exclusive. Checking read first unchecks record, which
        // fires record's listener with isChecked false. Because read is already checked, that
        // listener writes nothing, and then "1" is stored here. Unchecking read clears pb_type
        // only if record is not checked.
        cbPbRead.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cbPbRecord.isChecked = false
                MMKVUtil.putString(SCAN_COCOS_CONFIG, "pb_type", "1")
            } else if (!cbPbRecord.isChecked) {
                MMKVUtil.putString(SCAN_COCOS_CONFIG, "pb_type", "")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // Mirrors the read listener. Checking record unchecks read without clearing pb_type, then
        // stores "2".
        cbPbRecord.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cbPbRead.isChecked = false
                MMKVUtil.putString(SCAN_COCOS_CONFIG, "pb_type", "2")
            } else if (!cbPbRead.isChecked) {
                MMKVUtil.putString(SCAN_COCOS_CONFIG, "pb_type", "")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        // The clear option removes the stored engine id instead of saving one, and returns early
        // so no engine value is written.
        cbLayout.setOnCheckedChangeListener { rg, checkedId ->
            if (checkedId == R.id.rb_clear) {
                MMKVUtil.remove("evaluation_key", "evaluation_key")
                SensorsDataAutoTrackHelper.trackRadioGroup(rg, checkedId)
                return@setOnCheckedChangeListener
            }
            // Maps the selected option to an engine id: rb_tal gives 1, rb_ali gives 2,
            // rb_tal_online gives 3, and any other id falls back to 1.
            val engineId = when (checkedId) {
                R.id.rb_tal -> {
                    1
                }
                R.id.rb_ali -> {
                    2
                }
                R.id.rb_tal_online -> {
                    3
                }
                else -> {
                    1
                }
            }
            MMKVUtil.putInt("evaluation_key", "evaluation_key", engineId)
            SensorsDataAutoTrackHelper.trackRadioGroup(rg, checkedId)
        }
        // The stored id is read after the listener is attached, so check() may fire it and write
        // the same value back. For example, a stored 2 checks rb_ali and stores 2 again. A missing
        // key yields -1, which selects rb_clear and removes the key.
        val engineId = MMKVUtil.getInt("evaluation_key", "evaluation_key", -1)
        when (engineId) {
            1 -> {
                cbLayout.check(R.id.rb_tal)
            }
            2 -> {
                cbLayout.check(R.id.rb_ali)
            }
            3 -> {
                cbLayout.check(R.id.rb_tal_online)
            }
            else -> {
                cbLayout.check(R.id.rb_clear)
            }
        }

        btEnterClassRoom.setOnClickListener { v ->
            val configJson = etConfig.text.toString().trim()
            if (TextUtils.isEmpty(configJson)) {
                ToastUtils.show("请输入课件配置")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            if (configJson.startsWith("file://")) {
                ToastUtils.show("请输入正确课件配置")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            val isEnglish = rbEnglish.isChecked
            val isDisney = cbDisney.isChecked
            // The helper fields are filled from the live checkbox states right before navigation,
            // so the launched screen sees the current choices. pictureType comes from storage,
            // which the read and record listeners keep current.
            CheckJumpLeapHelper.isOpenLeapSeekBar = cbSeekbar.isChecked;
            CheckJumpLeapHelper.isJumpLeap = cbLeap.isChecked;
            CheckJumpLeapHelper.isHomework = cbHomework.isChecked;
            CheckJumpLeapHelper.pictureType = MMKVUtil.getString(SCAN_COCOS_CONFIG, "pb_type", "");
            // The vertical checkbox takes priority and always uses the vertical route. Otherwise
            // the Disney checkbox picks between the Disney and standard classroom routes. Every
            // route gets scene type "1" when the English option is unchecked and "2" when it is
            // checked.
            if (!cbOpenVertical.isChecked) {
                if (isDisney) {
                    //进入迪士尼课件
                    ARouter.getInstance()
                        .build("/mk/DisneyClassRoomActivity")
                        .withString("key_json_config", configJson)
                        .withString("key_scene_type", if (!isEnglish) "1" else "2")
                        .withBoolean("key_is_disney", isDisney)
                        .withString("key_my_works", "")
                        .navigation()
                } else {
                    //进入课件
                    ARouter.getInstance()
                        .build("/mk/ClassroomActivity")
                        .withString("key_json_config", configJson)
                        .withString("key_scene_type", if (!isEnglish) "1" else "2")
                        .withBoolean("key_is_disney", isDisney)
                        .withString("key_my_works", "")
                        .navigation()
                }
            } else {
                //进入课件
                ARouter.getInstance()
                    .build("/mk/ClassroomVerticalActivity")
                    .withString("key_json_config", configJson)
                    .withString("key_scene_type", if (!isEnglish) "1" else "2")
                    .withString("key_my_works", "")
                    .withString("cocos_view_mode", "vertical")
                    .withBoolean("key_is_disney", isDisney)
                    .navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val envGroup = findViewById<RadioGroup>(R.id.env_group)
        // Each known environment option triggers a component-list request with its name. An id
        // matching none of the options sends no request and is only tracked.
        envGroup.setOnCheckedChangeListener { group, checkedId ->
            var env = "online"
            if (checkedId == R.id.env_dev) {
                env = "dev"
                getCocosComponentList(env)
            } else if (checkedId == R.id.env_test) {
                env = "test"
                getCocosComponentList(env)
            } else if (checkedId == R.id.env_pre) {
                env = "pre"
                getCocosComponentList(env)
            } else if (checkedId == R.id.env_online) {
                env = "online"
                getCocosComponentList(env)
            }

            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        btScan.setOnClickListener { v ->
            startScan()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tv_title_browser.setOnClickListener { v ->
            hasBrowser()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Pre-fills the config field with the last scan result, which onActivityResult saves under
        // "result".
        etConfig.setText(MMKVUtil.getString(SCAN_COCOS_CONFIG, "result", ""))
    }

    /**
     * Resets the jump, homework and picture-type fields every time this screen returns to the
     * foreground, so they only hold values set by a click made since then.
     */
    override fun onResume() {
        super.onResume()
        CheckJumpLeapHelper.isJumpLeap = false
        CheckJumpLeapHelper.isHomework = false
        CheckJumpLeapHelper.pictureType = ""
    }

    /**
     * Requests only the camera permission. Success opens the scan screen. Both failure callbacks
     * go to permissionFailure, with null for the never-ask list in the plain-denial case.
     */
    private fun startScan() {
        PermissionUtils.requestPermission(
            this,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    intentScan()
                }

                override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                    permissionFailure(permissionDeny, null)
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: List<String>,
                    permissionNoAsk: List<String>,
                ) {
                    permissionFailure(permissionDeny, permissionNoAsk)
                }
            },
            false,
            false,
            PermissionStr.CAMERA,
        )
    }

    private fun intentScan() {
        // Started for a result with REQ_CODE_CONFIG_ZXING, which onActivityResult matches to pick
        // up the scanned text.
        ARouter.getInstance().build("/mk/CourseScanActivity").navigation(this, REQ_CODE_CONFIG_ZXING)
    }

    /**
     * Shows the denial dialog for the denied and never-ask lists. Button index 0 goes straight to
     * the scan screen, and any other index opens the app's settings page.
     */
    fun permissionFailure(permissionDeny: List<String>?, permissionNoAsk: List<String>?) {
        PermissionDenyDialogHelper.showDialog(
            this,
            permissionDeny,
            permissionNoAsk,
            object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(
                    buttonIndex: Int,
                    commonNotificationDialog: CommonNotificationDialog,
                ) {
                    if (buttonIndex == 0) {
                        intentScan()
                    } else {
                        PermissionDenyDialogHelper.goSettingPage(this@CoursetTestActivity)
                    }
                }
            },
        )
    }

    /**
     * Builds a VIEW intent for an https address and asks the package manager which activities can
     * handle it. The count is logged and shown as "是" when at least one exists, otherwise "否".
     */
    private fun hasBrowser() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.baidu.com"))
        val result = packageManager.queryIntentActivities(intent, 0)
        BookLogger.i(M_TAG, "浏览器个数：" + result.size)
        tv_has_browser.text = if (result.size > 0) "是" else "否"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful reply to the scan request. The result is both stored for the
        // next launch and shown in the field at once.
        if (requestCode == REQ_CODE_CONFIG_ZXING && resultCode == RESULT_OK) {
            val result = data!!.getStringExtra("result")
            MMKVUtil.putString(SCAN_COCOS_CONFIG, "result", result)
            etConfig.setText(result)
        }
    }

    /**
     * Takes the environment name chosen in the environment group. An empty name is replaced from
     * AppConfig.MODE: 1 gives "dev", 2 gives "test", 3 gives "pre", and anything else gives
     * "online".
     */
    fun getCocosComponentList(env: String) {
        var env = env
        // Without an explicit environment, fall back to the build mode
        if (env.isEmpty()) {
            when (AppConfig.MODE) {
                1 -> {
                    env = "dev"
                }
                2 -> {
                    env = "test"
                }
                3 -> {
                    env = "pre"
                }
                else -> {
                    env = "online"
                }
            }
        }
        // Requests the component list from the study release base URL. RxLife binds the
        // subscription to this activity's lifecycle. Each result or error message is only logged,
        // prefixed with the environment name.
        Api.service(UrlConfig.STUDY_RELEASE_BASE_URL, BookApi::class.java)
            .getCocosComponentList(env)
            .compose(BaseChTranformer())
            .`as`(RxLife.`as`(this))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                    BookLogger.i(M_TAG, "$env: $t")
                }

                override fun onError(e: Throwable) {
                    BookLogger.i(M_TAG, "$env: ${e.message}")
                }

                override fun onComplete() {
                }
            })

    }

    companion object {
        /**
         * Request code shared by intentScan and onActivityResult to recognise the scan result.
         */
        private const val REQ_CODE_CONFIG_ZXING = 101

        /**
         * MMKV section name under which this screen stores its toggles and the last scan result.
         */
        private const val SCAN_COCOS_CONFIG = "SCAN_COCOS_CONFIG"
        private const val KEY_IS_LEAP = "isLeap"
        private const val KEY_IS_DISNEY = "isDisney"
        private const val KEY_IS_HOMEWORK = "isHomework"
        private const val KEY_PB_TYPE = "pb_type"
        private const val KEY_OPEN_SEEKBAR = "cb_open_seekbar"
        private const val M_TAG = "CoursetTestActivity"
    }
}
