/*
 * Holds one cart line with its price, quantity, selection and sku and spu identifiers, filled by
 * Gson through the snake_case keys in @SerializedName.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor: keys missing from the
 * JSON keep 0 or an empty string, while an explicit JSON null still yields null.
 */
data class CartInfo(
    @SerializedName("add_cart_price")
    var addCartPrice: Int? = 0,
    @SerializedName("cart_goods_status")
    var cartGoodsStatus: Int? = 0,
    @SerializedName("goods_code")
    var goodsCode: String? = "",
    @SerializedName("goods_num")
    var goodsNum: Int? = 0,
    @SerializedName("goods_num_str")
    var goodsNumStr: String? = "",
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("is_gift")
    var isGift: Int? = 0,
    @SerializedName("is_selected")
    var isSelected: Int? = 0,
    @SerializedName("promotion_id")
    var promotionId: Int? = 0,
    @SerializedName("sku_id")
    var skuId: Int? = 0,
    @SerializedName("sku_unionid")
    var skuUnionid: String? = "",
    @SerializedName("spu_id")
    var spuId: Int? = 0,
    @SerializedName("spu_unionid")
    var spuUnionid: String? = ""
)
