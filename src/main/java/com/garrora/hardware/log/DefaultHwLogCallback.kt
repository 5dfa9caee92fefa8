/*
 * Implements HwLogCallback by passing debug, info and error messages unchanged to Android's Log
 * under the given tag.
 */
package com.garrora.hardware.log

import android.util.Log
import com.garrora.hardware.HwLogCallback

class DefaultHwLogCallback : HwLogCallback {
    override fun d(tag: String, info: String) {
        Log.d(tag, info)
    }
    override fun i(tag: String, info: String) {
        Log.i(tag, info)
    }
    override fun e(tag: String, info: String) {
        Log.e(tag, info)
    }
}
