/*
 * Parses color strings with or without a leading #, so "FFB300" and "#FFB300" parse alike; null,
 * empty or unparsable input gives null.
 */
package com.garrora.publish.monkeybook.ext

import android.graphics.Color

/**
 * 是否为可解析的颜色值，如 #FFB300
 */
fun String?.checkColor(): Boolean = parserColor() != null

/**
 * 解析颜色，失败返回 null
 */
fun String?.parserColor(): Int? {
    if (this.isNullOrEmpty()) return null
    return try {
        Color.parseColor(if (startsWith("#")) this else "#$this")
    } catch (e: IllegalArgumentException) {
        null
    }
}
