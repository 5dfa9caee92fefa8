/*
 * Hands FlutterSupport.MODULE_NAME_SHOPADDRESS to FlutterFragment and does no data loading of its
 * own.
 */
package com.garrora.publish.business.main.activity.address

import com.garrora.publish.flutter.FlutterFragment
import com.garrora.publish.flutter.FlutterSupport

/**
 * Flutter 收货地址页（shopAddress）
 */
class FlutterAddressFragment : FlutterFragment(FlutterSupport.MODULE_NAME_SHOPADDRESS) {

    override fun initData() {
    }
}
