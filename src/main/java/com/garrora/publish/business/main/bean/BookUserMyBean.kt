package com.garrora.publish.business.main.bean

import android.graphics.drawable.Drawable

/**
 * 我的页工具入口：图标、名称、红点数、是否显示红点
 */
class BookUserMyBean(
    var userMyIconLink: Drawable?,
    var userMyText: String?,
    var userMyRedNum: Int,
    var isShowRed: Boolean
)
