package com.garrora.publish.business.market.recommend

import com.google.gson.annotations.SerializedName

/**
 * 标签
 */
data class RecommendTag(
    @SerializedName("tag_key") val tagKey: String? = "", //标签key
    @SerializedName("tag_name") val tagName: String? = "", //标签名称
    @SerializedName("tag_pic") val tagPic: String? = "", //标签图片
    @SerializedName("tag_type") val tagType: Int? = 0 //标签类型 1-文字标签，其他为图片标签
)
