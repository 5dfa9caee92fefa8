/*
 * Parses a color string into an ARGB int, adding a leading "#" when it is absent. Null, empty or
 * unparseable input falls back to parsing defaultColor instead.
 */
package com.garrora.publish.monkeybook.utils

import android.graphics.Color

/**
 * 解析颜色，失败时用默认色
 */
fun String?.toColor(defaultColor: String): Int {
    if (!this.isNullOrEmpty()) {
        try {
            return Color.parseColor(if (startsWith("#")) this else "#$this")
        } catch (e: IllegalArgumentException) {
        }
    }
    return Color.parseColor(defaultColor)
}
