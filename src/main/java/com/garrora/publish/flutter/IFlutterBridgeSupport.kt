/*
 * Operations that FlutterSupport forwards to the installed bridge; strategy lookup may return
 * null, but the engine and view factories always return an object.
 */
package com.garrora.publish.flutter

import android.app.Activity
import android.content.Context

import com.garrora.publish.flutter.bridge.IFlutterStrategy

interface IFlutterBridgeSupport {
    fun preLoad(context: Context)
    fun getFlutterStrategy(strategyType: Int, init: Boolean): IFlutterStrategy?
    fun newFlutterEngine(moduleName: String): IFlutterEngine
    fun newFlutterView(activity: Activity): IFlutterView
    fun fire(moduleName: String, method: String, argument: Any?)
}
