/*
 * View that can be attached to or detached from an IFlutterEngine.
 */
package com.garrora.publish.flutter

interface IFlutterView {
    fun detachFromFlutterEngine()
    fun attachToFlutterEngine(engine: IFlutterEngine)
}
