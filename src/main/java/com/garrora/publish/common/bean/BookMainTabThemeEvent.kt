package com.garrora.publish.common.bean

/**
 * 修改某个 tab（fixType 为 tab 下标）的底部导航主题，tabTheme 0 白色 1 黑色
 */
class BookMainTabThemeEvent(val fixType: Int, val tabTheme: Int) {
    val index: Int
        get() = fixType
}
