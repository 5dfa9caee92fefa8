/*
 * Gson model of a promotion group read from JSON; each entry of include_promotion_list becomes a
 * typed IncludePromotion, while gifts, sku_list and used_gifts stay untyped.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("gifts")
    var gifts: List<Any>? = listOf(),
    @SerializedName("include_promotion_list")
    var includePromotionList: List<IncludePromotion>? = listOf(),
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
    var skuList: List<Any>? = listOf(),
    @SerializedName("used_gifts")
    var usedGifts: List<Any>? = listOf()
)
