/*
 * Serves one Flutter page with two calls. Column info comes lazily from a provider the host
 * installs through setGetColumnInfoFunction, and a back-key interception flag is set from Flutter
 * and read natively through isInterceptBack().
 */
package com.garrora.publish.flutter.bridge.strategy

import com.garrora.publish.flutter.bridge.IKnowFlutterStrategy
import com.garrora.publish.framework.logger.BookLogger

import io.flutter.plugin.common.MethodChannel

/**
 *@desc 认识班级界面-flutter交互策略
 *
 */
class KnowFlutterStrategy: BaseFlutterStrategy(), IKnowFlutterStrategy {

    //获取班级信息
    var getColumnInfoFunction: ((MethodChannel.Result)->Unit)? = null
    //是否拦截返回键
    @JvmField
    var isInterceptBack = false

    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {
        when (method) {
            "getColumnInfo" -> getColumnInfo(result)
            "isInterceptBack" -> isInterceptBack(args)
            else ->  result.notImplemented()
        }
    }

    /**
     * Wraps the provider so its return value becomes the channel reply; the provider runs on every
     * getColumnInfo call, not when it is registered.
     */
    override fun setGetColumnInfoFunction(run: () -> Any?) {
        getColumnInfoFunction = {
            it.success(run.invoke())
        }
    }

    fun getColumnInfo(result: MethodChannel.Result) {
        getColumnInfoFunction?.invoke(result)
    }

    fun isInterceptBack(args: Any?) {
        // Only Boolean arguments change the flag, and it keeps its last value, starting from
        // false.
        if (args is Boolean) {
            isInterceptBack = args
            BookLogger.d("Flutter日志", "是否拦截系统返回键：$args")
        }
    }

    override fun isInterceptBack() = isInterceptBack

}
