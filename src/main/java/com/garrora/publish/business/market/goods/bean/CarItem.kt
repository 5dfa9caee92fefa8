/*
 * Holds one cart entry read from JSON by Gson, with each @SerializedName mapping a snake_case key
 * onto a nullable camelCase var.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class CarItem(
    @SerializedName("cart_goods_status")
    var cartGoodsStatus: Int? = 0,
    @SerializedName("goods_num")
    var goodsNum: Int? = 0,
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("sale_stock")
    var saleStock: Int? = 0,
    @SerializedName("sku_unionid")
    var skuUnionid: String? = ""
)
