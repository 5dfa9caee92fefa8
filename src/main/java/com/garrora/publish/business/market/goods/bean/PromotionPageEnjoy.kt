/*
 * Gson model of one label and its value for an enjoyed promotion.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class PromotionPageEnjoy(
    @SerializedName("label")
    var label: String? = "",
    @SerializedName("label_value")
    var labelValue: String? = ""
)
