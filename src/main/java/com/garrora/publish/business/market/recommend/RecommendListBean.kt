/*
 * Wraps one page of recommend entries together with its paging info, both nullable.
 */
package com.garrora.publish.business.market.recommend

import com.google.gson.annotations.SerializedName

data class RecommendListBean(
    @SerializedName("list")
    val list: List<GoodsRecommendBean>?,
    @SerializedName("page_info")
    val pageInfo: RecommendPageInfo?
)
