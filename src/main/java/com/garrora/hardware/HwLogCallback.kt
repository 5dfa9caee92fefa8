/*
 * Lets the host route the library's debug, info and error logs by tag.
 */
package com.garrora.hardware

interface HwLogCallback {
    fun d(tag: String, info: String)
    fun i(tag: String, info: String)
    fun e(tag: String, info: String)
}
