/*
 * Holds a user's coupon counts mapped by Gson: available and total quantities plus an issuable
 * status code, each defaulting to 0.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class UserCouponStatisticsBean(
    @SerializedName("available_quantity")
    val availableQuantity: Int? = 0,
    @SerializedName("total_quantity")
    val totalQuantity: Int? = 0,
    @SerializedName("issuable_status")
    val issuableStatus: Int? = 0
)
