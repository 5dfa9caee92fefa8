package com.garrora.publish.business.market.recommend

import com.google.gson.annotations.SerializedName
import com.garrora.publish.common.bean.PageInfo

/**
 * 推荐列表入参
 */
data class RecommendReqBean(
    @SerializedName("page_info") val pageInfo: PageInfo? = null,
    @SerializedName("spu_name") val spuName: String? = "",
    @SerializedName("spu_unionid") val spuUnionid: String? = ""
)
