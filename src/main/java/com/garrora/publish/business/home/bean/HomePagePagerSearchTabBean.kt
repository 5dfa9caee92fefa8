package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 分页搜索Tab数据
 */
data class HomePagePagerSearchTabBean(
    @SerializedName("tab_name")
    var name: String? = "",
    @SerializedName("s_params")
    var params: MutableList<HomePagePagerSearchTabItemBean>? = null
)
