/*
 * Holds one constant, the URL of a test page bundled with the app.
 */
package com.garrora.publish.monkeybook.leap.test

/**
 * JS 桥测试页
 */
object TestJsNativeHtml {
    const val PATH = "file:///android_asset/mk_test_js_native.html"
}
