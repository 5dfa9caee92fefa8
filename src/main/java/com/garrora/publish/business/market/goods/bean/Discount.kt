/*
 * Gson model of one discount entry, also implementing java.io.Serializable so it can be written
 * out whole.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

 /**
  * Every parameter has a default, so Kotlin adds a no-arg constructor and absent JSON keys stay 0
  * or empty, while an explicit JSON null still yields null.
  */
 data class Discount(

    @SerializedName("group")
    val group:Int? = 0,

    @SerializedName("promotion_id")
    val promotionId:Int? = 0,

    @SerializedName("tag")
    val tag:String? = "",

    @SerializedName("type")
    val type:Int? = 0,

    @SerializedName("receive_satatus")
    val receiveStatus:Int? = 0,

    @SerializedName("promotion_type")
    val promotionType:Int? = 0,
    @SerializedName("promotion_code")
    val promotionCode:String? = "",
 ):Serializable
