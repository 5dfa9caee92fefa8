/*
 * One coupon entry from a Gson-parsed list response; every mapped field has a non-null default of
 * an empty string or zero.
 */
package com.garrora.publish.business.live.bean

import com.google.gson.annotations.SerializedName

data class FakeLiveCouponListResultBean(
    @SerializedName("coupon_amount") var couponAmount: Double = 0.0,
    @SerializedName("coupon_desc") var couponDesc: String = "",
    @SerializedName("coupon_effective") var couponEffective: String = "",
    @SerializedName("coupon_status") var couponStatus: Int = 0,
    @SerializedName("coupon_title") var couponTitle: String = "",
    @SerializedName("coupon_type") var couponType: Int = 0,
    @SerializedName("issued_channel") var issuedChannel: String = "",
    @SerializedName("promotion_code") var promotionCode: String = "",
    @SerializedName("promotion_id") var promotionId: Int = 0,

    var eventBean: FakeLiveEventBean? = null,
) {
    /**
     * Only status 1 counts as unused; any other value, including the default 0, gives false.
     */
    fun couponUnused(): Boolean = couponStatus == 1
}
