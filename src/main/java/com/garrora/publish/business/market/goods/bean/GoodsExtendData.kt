/*
 * Extra goods data, Serializable and read by Gson: two Discount lists and two teacher image
 * strings.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Explicit JSON nulls can override the empty defaults.
 */
data class GoodsExtendData(
    @SerializedName("discount_list")
    val discountList: List<Discount>? = emptyList(),
    @SerializedName("promotion_list")
    val promotionList: List<Discount>? = emptyList(),
    @SerializedName("teacher_score_img")
    val teacherScoreImg: String? = "",
    @SerializedName("teacher_small_icon")
    val teacherSmallIcon: String? = ""
) : Serializable
