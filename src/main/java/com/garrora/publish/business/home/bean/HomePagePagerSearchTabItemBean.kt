package com.garrora.publish.business.home.bean

/**
 * 试卷专区 tab 的一个筛选参数 {key, value}
 */
data class HomePagePagerSearchTabItemBean(
    var key: String? = "",
    var value: String? = ""
)
