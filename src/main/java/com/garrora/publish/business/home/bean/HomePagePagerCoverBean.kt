package com.garrora.publish.business.home.bean

/**
 * @description 分页封面数据
 */
data class HomePagePagerCoverBean(
    var coverRes: Int,
    var coverEdgeBg: Int,
    var coverBottomBg: Int
)
