/*
 * Gson model that pairs a promotion id, held as a string unlike Group's Int, with the current and
 * next promotion page details.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class PromotionInfo(
    @SerializedName("promotion_id")
    var promotionId: String? = "",
    @SerializedName("promotion_page_enjoy")
    var promotionPageEnjoy: PromotionPageEnjoy? = PromotionPageEnjoy(),
    @SerializedName("promotion_page_next_enjoy")
    var promotionPageNextEnjoy: PromotionPageNextEnjoy? = PromotionPageNextEnjoy()
)
