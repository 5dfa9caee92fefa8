/*
 * Answers address calls from a Flutter method channel: a chosen address string is broadcast as a
 * FlutterAddressEvent, and two queries reply at once with values read from H5WebConfig. Unknown
 * method names are answered as not implemented.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.event.FlutterAddressEvent
import com.garrora.publish.common.web.cody.WebScopeBus
import com.garrora.publish.flutter.bridge.IFlutterStrategy

import io.flutter.plugin.common.MethodChannel

import org.greenrobot.eventbus.EventBus

/**
 *@desc 地址相关的flutter交互策略
 *
 */
class AddressFlutterStrategy : BaseFlutterStrategy(), IFlutterStrategy {

    /**
     * Selecting an address never replies on result, while allowEdit and preAddress always reply
     * straight away.
     */
    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {
        when (method) {
            "onSelectAddress" -> onSelectAddress(args)
            "allowEdit" -> allowEdit(result)
            "preAddress" -> preAddress(result)
            else ->  result.notImplemented()
        }
    }

    private fun onSelectAddress(args: Any?) {
        // The same event goes to both WebScopeBus and the global EventBus, so listeners on either
        // bus hear it; non-string arguments are dropped.
        if (args is String) {
            WebScopeBus.flutterAddressEvent().post(FlutterAddressEvent(args))
            EventBus.getDefault().post(FlutterAddressEvent(args))
        }
    }

    fun allowEdit(result: MethodChannel.Result) {
        result.success(H5WebConfig.MAIN_SHOP_EDIT)
    }

    fun preAddress(result: MethodChannel.Result) {
        result.success(H5WebConfig.MAIN_SHOP_ADDRESS)
    }

}
