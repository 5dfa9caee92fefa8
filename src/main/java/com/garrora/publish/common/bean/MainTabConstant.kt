/*
 * Holds a process-wide, mutable theme for each of four bottom tabs, all starting WHITE; reads for
 * any position outside 0 to 3 fall back to WHITE.
 */
package com.garrora.publish.common.bean

/**
 * 各 tab 当前使用的底部导航主题
 */
object MainTabConstant {
    private val tabThemes = arrayOf(TabTheme.WHITE, TabTheme.WHITE, TabTheme.WHITE, TabTheme.WHITE)

    fun obtainTabTheme(position: Int): TabTheme = tabThemes.getOrElse(position) { TabTheme.WHITE }

    /**
     * @param tabTheme 0 白色 1 黑色
     * @return 主题是否有变化
     */
    fun resetTabTheme(fixType: Int, tabTheme: Int): Boolean {
        // From all WHITE, (2, 1) turns tab 2 BLACK and returns true, and repeating it returns
        // false.
        if (fixType !in tabThemes.indices) return false
        val theme = if (tabTheme == 1) TabTheme.BLACK else TabTheme.WHITE
        if (tabThemes[fixType] == theme) return false
        tabThemes[fixType] = theme
        return true
    }
}
