/*
 * Holds one coupon parsed by Gson and serves it as a multi-type list item whose view type comes
 * from couponShowType.
 */
package com.garrora.publish.business.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and Gson leaves any
 * key absent from the JSON at its default.
 */
data class CouponInfo(
    @set:JvmName("updateCouponShowType")
    var couponShowType: Int = 0,
    @SerializedName(value = "action")
    var action: Int = 0,
    @SerializedName(value = "amount")
    var amount: Double = 0.0,
    @SerializedName(value = "desc")
    var desc: String = "",
    @SerializedName(value = "plan_id")
    var planId: String = "0",
    @SerializedName(value = "status")
    var status: Int? = 0,
    @SerializedName(value = "group_id")
    var groupId: String = "",
    @SerializedName(value = "code")
    var promotionCode: String = "",
    @SerializedName(value = "name")
    var couponName: String = "",
    @SerializedName(value = "uuid")
    var uuid: String = "",
    @SerializedName(value = "type")
    var inComing: Int? = 0,
    var buttonNameDesc: String = "",
) : MultiItemEntity {
    /**
     * With the default couponShowType, the item reports type 0.
     */
    override fun getItemType(): Int {
        return couponShowType
    }

    fun setCouponShowType(type: Int) { couponShowType = type }

    fun isComing(): Boolean {
        // Only a "type" value of exactly 1 yields true; null, 0 or 2 all give false.
        return inComing != null && inComing!!.toInt() == 1
    }
}
