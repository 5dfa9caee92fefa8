/*
 * Builds a two-way name table for courseware actions: each action a maps to "native_a" and back
 * again. The bridge object name becomes "NativeBridge" followed by the tag. Each registration
 * clears both maps first, so only the latest action list remains.
 */
package com.garrora.publish.monkeybook.web.jsbridge.manager

/**
 * 课件与端上的方法表：action -> 端上方法名
 */
class JsMethodBridgeManager {
    val jsAndNativeMethodMap = HashMap<String, String>()
    val nativeAndJsMethodMap = HashMap<String, String>()
    var jsAndNativeMethodName = "NativeBridge"
        private set

    fun registerJsAndNativeBridge(actions: List<String>, tag: String) {
        jsAndNativeMethodName = "NativeBridge$tag"
        jsAndNativeMethodMap.clear()
        nativeAndJsMethodMap.clear()
        actions.forEach {
            jsAndNativeMethodMap[it] = "native_$it"
            nativeAndJsMethodMap["native_$it"] = it
        }
    }
}
