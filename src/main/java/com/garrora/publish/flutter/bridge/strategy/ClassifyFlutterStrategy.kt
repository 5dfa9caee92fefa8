/*
 * Opens the native search screen when Flutter calls toSearchPage, passing the string argument as
 * the keyWord extra; every other method name is answered as not implemented.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.flutter.bridge.IFlutterStrategy

import io.flutter.plugin.common.MethodChannel

/**
 *@desc 搜索页flutter通道消息
 */
class ClassifyFlutterStrategy: BaseFlutterStrategy(), IFlutterStrategy {

    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {
        when (method) {
            "toSearchPage" -> toSearchPage(args)
            else ->  result.notImplemented()
        }
    }

    fun toSearchPage(args: Any?) {
        // Non-string arguments are ignored, so no navigation happens.
        if (args is String) {
            ARouter.getInstance().build("/search/BookSearchActivity").withString("keyWord", args).navigation()
        }
    }
}
