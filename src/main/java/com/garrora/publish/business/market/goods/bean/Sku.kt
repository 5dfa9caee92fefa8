/*
 * Maps one sellable SKU entry from JSON through Gson, nesting a CartInfo and a SkuSpec list
 * alongside prices, stock, sale status and the SKU and SPU identifiers.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * keeping these defaults for absent keys, while explicit nulls still yield null.
 */
data class Sku(
    @SerializedName("cart_info")
    var cartInfo: CartInfo? = CartInfo(),
    @SerializedName("code")
    var code: String? = "",
    @SerializedName("estimate_price")
    var estimatePrice: Int? = 0,
    @SerializedName("gift_id")
    var giftId: Int? = 0,
    @SerializedName("line_price")
    var linePrice: Int? = 0,
    @SerializedName("sale_price")
    var salePrice: Int? = 0,
    @SerializedName("sale_status")
    var saleStatus: Int? = 0,
    @SerializedName("sale_stock")
    var saleStock: Int? = 0,
    @SerializedName("sku_id")
    var skuId: Int? = 0,
    @SerializedName("sku_picture")
    var skuPicture: List<String>? = listOf(),
    @SerializedName("sku_spec")
    var skuSpec: List<SkuSpec>? = listOf(),
    @SerializedName("sku_unionid")
    var skuUnionid: String? = "",
    @SerializedName("spu_id")
    var spuId: Int? = 0,
    @SerializedName("spu_name")
    var spuName: String? = "",
    @SerializedName("spu_unionid")
    var spuUnionid: String? = "",
    @SerializedName("product_type")
    var product_type: Int? = 0,
)
