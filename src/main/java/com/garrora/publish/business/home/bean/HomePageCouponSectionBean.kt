/*
 * Carries the home coupon section parsed by Gson: countdown, coupon list, receive flag and user
 * coupon status, which defaults to 1.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

data class HomePageCouponSectionBean(
        @SerializedName("coupon_countdown")
        var countDownTime: Long = 0,
        @SerializedName("coupon_list")
        var couponList: List<CouponInfo>? = listOf(),
        @SerializedName("is_receive")
        var isReceive: Int = 0,
        @SerializedName("user_coupon_status")
        var userCouponStatus: Int = 1
)
