/*
 * Carries the page size, current page and last page of a recommend response, each nullable and
 * defaulting to 0.
 */
package com.garrora.publish.business.market.recommend

import com.google.gson.annotations.SerializedName

data class RecommendPageInfo(
    @SerializedName("limit")
    val limit: Int? = 0,
    @SerializedName("max_page")
    val maxPage: Int? = 0,
    @SerializedName("page")
    val page: Int? = 0
)
