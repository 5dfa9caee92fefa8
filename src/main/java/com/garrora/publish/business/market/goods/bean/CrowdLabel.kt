/*
 * Gson model for the tag_list and control_switch fields; since both have defaults, missing keys
 * keep null and false.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class CrowdLabel(

    @SerializedName("tag_list")
    val tagList:List<GoodsTag>?=null,

    @SerializedName("control_switch")
    val controlSwitch:Boolean? = false
)
