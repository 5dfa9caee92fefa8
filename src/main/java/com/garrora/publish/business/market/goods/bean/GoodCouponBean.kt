/*
 * Holds one coupon record parsed by Gson, with each property bound to the snake_case JSON key
 * named in its @SerializedName annotation. Renaming a Kotlin property leaves parsing unchanged,
 * while editing an annotation string changes which key is read. Values are kept exactly as
 * received, with no conversion or validation.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for Gson to use.
 * Keys missing from the JSON keep their 0 or null default, but a key sent as explicit null still
 * yields null, so callers must null-check the Int fields too.
 */
data class GoodCouponBean(
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("mall_id")
    val mallId: Int?=0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("user_id")
    val userId: Int?=0,
    @SerializedName("promotion_id")
    val promotionId: Int?=0,
    @SerializedName("promotion_snapshot_id")
    val promotionSnapshotId: Int?=0,
    @SerializedName("promotion_version")
    val promotionVersion: Int?=0,
    @SerializedName("order_no")
    val orderNo: String? = null,
    @SerializedName("issued_type")
    val issuedType: Int?=0,
    @SerializedName("issued_channel")
    val issuedChannel: Int?=0,
    @SerializedName("issued_at")
    val issuedAt: Int?=0,
    @SerializedName("effective_at")
    val effectiveAt: Int?=0,
    @SerializedName("expire_at")
    val expireAt: Int?=0,
    @SerializedName("status")
    val status: Int?=0,
    @SerializedName("rule_type")
    val ruleType: String? = null,
    @SerializedName("rule_name")
    val ruleName: String? = null,
    @SerializedName("rule_value")
    val ruleValue: Int?=0,
    @SerializedName("action_type")
    val actionType: String? = null,
    @SerializedName("action_name")
    val actionName: String? = null,
    @SerializedName("action_value")
    val actionValue: String? = null,
    @SerializedName("product_scope")
    val productScope: String? = null,
    @SerializedName("per_shopper_limit")
    val perShopperLimit: Int?=0,
    @SerializedName("effective_type")
    val effectiveType: String? = null,
    @SerializedName("effective_day_limit")
    val effectiveDayLimit: Int?=0,
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("update_time")
    val updateTime: String? = null

)
