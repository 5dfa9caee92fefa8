/*
 * Gson maps a JSON object onto these counts, limits, integer price totals and two nested lists,
 * each key named by SerializedName.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, which gives a no-arg constructor: missing keys keep 0 or an empty
 * list, but explicit JSON nulls become null, so callers must null-check.
 */
data class CartListInfo(
    @SerializedName("cart_list_total")
    var cartListTotal: Int? = 0,
    @SerializedName("goods_total_num")
    var goodsTotalNum: Int? = 0,
    @SerializedName("group")
    var group: List<Group>? = emptyList(),
    @SerializedName("limit_cart_num")
    var limitCartNum: Int? = 0,
    @SerializedName("limit_order_cart_num")
    var limitOrderCartNum: Int? = 0,
    @SerializedName("limit_single_goods_num")
    var limitSingleGoodsNum: Int? = 0,
    @SerializedName("selected_goods_final_price")
    var selectedGoodsFinalPrice: Int? = 0,
    @SerializedName("selected_goods_num")
    var selectedGoodsNum: Int? = 0,
    @SerializedName("selected_goods_total_price")
    var selectedGoodsTotalPrice: Int? = 0,
    @SerializedName("selected_goods_total_re_price")
    var selectedGoodsTotalRePrice: Int? = 0,
    @SerializedName("unable_order_skulist")
    var unableOrderSkulist: List<UnableOrderSkulist>? = emptyList()
)
