/*
 * Holds a Gson-mapped entry with key, sort, value, icon, text and description, all nullable;
 * isSelect is the only mutable field and has no SerializedName.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class TeacherBottomBean(
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("sort")
    val sort: Int? = 0,
    @SerializedName("value")
    val value: Int? = 0,
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("desc")
    val desc: String? = "",
    var isSelect: Boolean? = false
)
