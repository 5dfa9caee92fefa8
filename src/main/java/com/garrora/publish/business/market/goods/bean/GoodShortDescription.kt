/*
 * Gson model for a good's short activity and promotion texts; each nullable string reads its
 * annotated snake_case key.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class GoodShortDescription (
    @SerializedName("activity_description")
    val activityDescription: String? = null,
    @SerializedName("activity_tag")
    val activityTag: String? = null,
    @SerializedName("promotion_tag")
    val promotionTag: String? = null
)
