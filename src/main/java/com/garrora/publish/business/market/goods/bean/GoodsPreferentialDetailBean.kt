package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * 课程优惠详情Bean
 */
data class GoodsPreferentialDetailBean(
    @SerializedName("base_promotions")
    var basePromotions: List<GoodsBasePromotion>? = null,
    @SerializedName("coupon_promotions")
    var couponPromotions: List<GoodsCouponPromotion>? = null
)
