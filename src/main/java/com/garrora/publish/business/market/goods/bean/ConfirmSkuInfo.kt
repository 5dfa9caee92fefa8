/*
 * Immutable three-value holder whose snake_case property names match keys without SerializedName.
 */
package com.garrora.publish.business.market.goods.bean

data class ConfirmSkuInfo(val goods_num: Int, val sku_unionid: String, val promotion_id: Int)
