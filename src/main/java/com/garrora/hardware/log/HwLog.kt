/*
 * Logs through the callback HwHelper provides, always under the tag "hardware"; nothing is logged
 * when no callback is set, and overloads taking a tag fold it into the message.
 */
package com.garrora.hardware.log

import com.garrora.hardware.HwHelper

object HwLog {
    fun d(tag: String, info: String) {
        // For example, d("Usb", "open") sends "[Usb]open".
        HwHelper.getLogCallback()?.d("hardware", "[$tag]$info")
    }

    fun i(tag: String, info: String) {
        HwHelper.getLogCallback()?.i("hardware", "[$tag]$info")
    }

    fun e(tag: String, info: String) {
        HwHelper.getLogCallback()?.e("hardware", "[$tag]$info")
    }

    fun d(info: String) {
        HwHelper.getLogCallback()?.d("hardware", info)
    }

    fun e(info: String) {
        HwHelper.getLogCallback()?.e("hardware", info)
    }


    fun i(info: String) {
        HwHelper.getLogCallback()?.i("hardware", info)
    }
}
