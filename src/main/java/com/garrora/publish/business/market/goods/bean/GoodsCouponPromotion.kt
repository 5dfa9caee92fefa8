/*
 * Gson model joining a coupon, its promotion and the user's coupon statistics.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
class GoodsCouponPromotion(
    @SerializedName("coupon")
    var coupon: GoodCouponBean? = null,
    @SerializedName("promotion")
    var promotion: GoodsBasePromotion? = null,
    @SerializedName("user_coupon_statistics")
    var userCouponStatistics: UserCouponStatisticsBean? = null
) {
}
