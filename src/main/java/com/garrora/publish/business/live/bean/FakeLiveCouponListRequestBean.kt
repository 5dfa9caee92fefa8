/*
 * Request body carrying the coupon ids whose details are to be listed.
 */
package com.garrora.publish.business.live.bean

data class FakeLiveCouponListRequestBean(
    var coupon_ids: List<Int>? = null,//优惠券Id列表
)
