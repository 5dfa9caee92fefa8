/*
 * Gson-parsed goods tag; only value can be reassigned afterwards.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * A missing key stays null; other strings default empty.
 */
data class GoodsTag(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("sort")
    val sort:String? = "",
    @SerializedName("value")
    var value: String? = "",
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("text")
    val text: String? = ""
)
