/*
 * Gson model of one promotion in a group's include_promotion_list; unlike Group, its sku_list
 * parses into typed Sku objects.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class IncludePromotion(
    @SerializedName("gifts")
    var gifts: List<Any>? = listOf(),
    @SerializedName("promotion_desc")
    var promotionDesc: String? = "",
    @SerializedName("promotion_id")
    var promotionId: Int? = 0,
    @SerializedName("promotion_lable")
    var promotionLable: String? = "",
    @SerializedName("promotion_name")
    var promotionName: String? = "",
    @SerializedName("promotion_page_button_name")
    var promotionPageButtonName: String? = "",
    @SerializedName("sku_list")
    var skuList: List<Sku>? = listOf(),
    @SerializedName("used_gifts")
    var usedGifts: List<Any>? = listOf()
)
