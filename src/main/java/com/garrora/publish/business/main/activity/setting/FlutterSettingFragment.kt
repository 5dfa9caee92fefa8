/*
 * Hands FlutterSupport.MODULE_NAME_SETTING to FlutterFragment and overrides initData with no work
 * of its own.
 */
package com.garrora.publish.business.main.activity.setting

import com.garrora.publish.flutter.FlutterFragment
import com.garrora.publish.flutter.FlutterSupport

/**
 * Flutter 设置页（bookSetting）
 */
class FlutterSettingFragment : FlutterFragment(FlutterSupport.MODULE_NAME_SETTING) {

    override fun initData() {
    }
}
