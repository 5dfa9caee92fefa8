/*
 * Request body naming the coupons to accept; issued_channel is 5 unless the caller sets it.
 */
package com.garrora.publish.business.live.bean

data class FakeLiveCouponAcceptRequestBean(
    var promotion_ids: List<Int>? = null,//优惠券Id列表

    var promotion_codes: List<String?>? = null, //优惠码列表

    var issued_channel: Int? =5//下发通道
)
