/*
 * Holds one promotion record read from JSON by Gson. @SerializedName binds each property to its
 * snake_case key. All properties are nullable read-only vals, and short_description nests a
 * GoodShortDescription.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Keys missing from the
 * JSON keep 0 or null, but an explicit JSON null still gives null. Start and end times are Int,
 * while create and update times are strings.
 */
data class GoodsBasePromotion(
    @SerializedName("id")
    val id: Int? = 0,

    @SerializedName("mall_id")
    val mallId: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("short_description")
    val shortDescription: GoodShortDescription? = null,

    @SerializedName("level")
    val level: Int? = 0,

    @SerializedName("group")
    val group: Int? = 0,

    @SerializedName("group_desc")
    val groupDesc: String? = null,

    @SerializedName("type")
    val type: Int? = 0,

    @SerializedName("priority")
    val priority: Int? = 0,

    @SerializedName("exclusivity")
    val exclusivity: Int? = 0,

    @SerializedName("coupon_based")
    val couponBased: Int? = 0,

    @SerializedName("status")
    val status: Int? = 0,

    @SerializedName("channel")
    val channel: String? = null,

    @SerializedName("per_order_limit")
    val perOrderLimit: Int? = 0,

    @SerializedName("per_shopper_limit")
    val perShopperLimit: Int? = 0,

    @SerializedName("total_limit")
    val totalLimit: Int? = 0,

    @SerializedName("create_time")
    val createTime: String? = null,

    @SerializedName("update_time")
    val updateTime: String? = null,

    @SerializedName("start_time")
    val startTime: Int? = 0,

    @SerializedName("end_time")
    val endTime: Int? = 0

)
