/*
 * Static entry point that forwards preloading, strategy lookup, engine and view creation and event
 * firing to whatever sits in flutterBridgeSupport. FlutterBridge puts itself in that field when
 * its singleton is first built. Until that happens, every call here does nothing or returns null.
 */
package com.garrora.publish.flutter

import android.app.Activity
import android.content.Context

import com.garrora.publish.flutter.bridge.IFlutterStrategy

/**
 * @description flutter支持库
 */
object FlutterSupport {
    //地址模块
    const val MODULE_NAME_SHOPADDRESS = "shopAddress"

    //图书测试模块
    const val MODULE_NAME_TEST = "bookTestPage"

    //图书分类模块
    const val MODULE_NAME_CLASSIFY = "bookClassify"

    //图书设置模块
    const val MODULE_NAME_SETTING = "bookSetting"

    //知识模块
    const val MODULE_NAME_KNOWLEDGE = "knowledgeList"

    //地址
    const val STRATEGY_ADDRESS = 1

    //图书分类
    const val STRATEGY_CLASSIFY = 2

    //公用
    const val STRATEGY_COMMON = 3

    //知识
    const val STRATEGY_KNOW = 4

    //设置
    const val STRATEGY_SETTING = 5

    var STUDY_URL = 1
    var VC_START_TIME: Long = 0
    var flutterBridgeSupport: IFlutterBridgeSupport?=null

    var FLUTTER_PAGE_NAME:String = ""

    @JvmStatic
    fun preLoad(context: Context) {
        flutterBridgeSupport?.preLoad(context)
    }

    /**
     * init defaults to false, so a plain lookup leaves the active strategy unchanged.
     */
    fun getFlutterStrategy(strategyType: Int, init: Boolean = false): IFlutterStrategy? {
        return flutterBridgeSupport?.getFlutterStrategy(strategyType, init)
    }

    /**
     * With FlutterBridge installed, this also makes the returned strategy the one that receives
     * incoming Dart calls.
     */
    fun initFlutterStrategy(strategyType: Int): IFlutterStrategy? {
        return getFlutterStrategy(strategyType, true)
    }

    fun newFlutterEngine(moduleName: String): IFlutterEngine? {
        return flutterBridgeSupport?.newFlutterEngine(moduleName)
    }

    fun newFlutterView(activity: Activity): IFlutterView? {
        return flutterBridgeSupport?.newFlutterView(activity)
    }

    fun fire(moduleName: String, method: String, argument: Any?) {
        flutterBridgeSupport?.fire(moduleName, method, argument)
    }
}
