/*
 * Mutable Gson target for one JSON object; its timestamps stay raw strings and its status and type
 * codes stay plain Ints.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * Only name lacks SerializedName, so Gson reads the key name unchanged, and because every
 * parameter has a default there is a no-arg constructor.
 */
data class CouponResult(
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("mall_id")
    var mallId: Int = 0,
    var name: String? = null,
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("promotion_id")
    var promotionId: Int = 0,
    @SerializedName("issued_type")
    var issuedType: Int = 0,
    @SerializedName("issued_channel")
    var issuedChannel: Int = 0,
    @SerializedName("issued_at")
    var issuedAt: String? = null,
    @SerializedName("effective_at")
    var effectiveAt: String? = null,
    @SerializedName("expire_at")
    var expireAt: String? = null,
    @SerializedName("status")
    var status: Int = 0
)
