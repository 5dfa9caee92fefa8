package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 分页卡片列表
 */
data class HomePagePagerList(
    @SerializedName("list")
    var cardList: MutableList<HomePagerZoneCardItemBean>? = null,
    @SerializedName("other_desc")
    var noMoreDes: String? = null
)
