package com.garrora.publish.business.market.recommend

import com.google.gson.annotations.SerializedName

/**
 * 推荐埋点数据
 */
data class RecommendTrackBean(
    @SerializedName("position") val position: String? = "", //位置
    @SerializedName("spu_id") val spuId: String? = "",
    @SerializedName("spu_name") val spuName: String? = "",
)
