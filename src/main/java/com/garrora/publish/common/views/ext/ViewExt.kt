/*
 * Kotlin helpers that set View visibility; hiding always uses GONE and never INVISIBLE, and the
 * vararg forms skip null entries.
 */
package com.garrora.publish.common.views.ext

import android.view.View

/**
 * 显示；传 false 时隐藏（GONE）
 */
fun View.visible(isVisible: Boolean = true) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * 显示传入的多个 View
 */
fun visible(vararg views: View?) {
    views.forEach { it?.visibility = View.VISIBLE }
}

/**
 * 隐藏（GONE）传入的多个 View
 */
fun gone(vararg views: View?) {
    views.forEach { it?.visibility = View.GONE }
}
