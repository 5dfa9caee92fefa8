/*
 * Holds three URL strings parsed by Gson; each falls back to an empty string when its key is
 * absent.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class GoodsConfigBean(@SerializedName("cardListUrl") val cardListUrl: String? = "",
                           @SerializedName("customerServiceUrl") val customerServiceUrl: String? = "",
                           @SerializedName("goodsConfirmUrl") val goodsConfirmUrl: String? = "")
