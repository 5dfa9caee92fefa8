/*
 * Gson model that holds the coupon list read from a JSON response.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class CouponResultList(

    @SerializedName("coupons")
    var coupons:List<CouponResult>)
