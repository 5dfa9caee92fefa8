/*
 * Holds a cart list, which defaults to a new CartListInfo, and an integer check status; both are
 * vars and can be reassigned after parsing.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class GoodsConfirmBean(@SerializedName("cart_list_info") var cartListInfo: CartListInfo? = CartListInfo(),
                            @SerializedName("check_status") var checkStatus: Int? = 0
)
