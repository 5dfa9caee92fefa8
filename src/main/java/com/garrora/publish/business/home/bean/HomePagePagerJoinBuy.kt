package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 分页入购用户
 */
data class HomePagePagerJoinBuy(
    @SerializedName("nickname")
    var userName: String? = "",
    @SerializedName("avatar")
    var userHeader: String? = ""
)
