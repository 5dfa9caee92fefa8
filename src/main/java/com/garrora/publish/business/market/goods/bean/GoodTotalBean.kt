/*
 * Holds cart and total goods counts read from the cart_list_num and goods_total_num JSON keys.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * Both counts are nullable and default to 0 when built without arguments.
 */
data class GoodTotalBean(
    /** 购物车数量 */
    @SerializedName("cart_list_num")
    var cartListNum: Int? = 0,

    /** 商品总数 */
    @SerializedName("goods_total_num")
    var goodsTotalNum: Int? = 0
)
