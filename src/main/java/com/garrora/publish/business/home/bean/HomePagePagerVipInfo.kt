package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 分页VIP信息
 */
data class HomePagePagerVipInfo(
    @SerializedName("show_text")
    var showText: String? = "",
    @SerializedName("avatar")
    var userHeader: String? = ""
)
