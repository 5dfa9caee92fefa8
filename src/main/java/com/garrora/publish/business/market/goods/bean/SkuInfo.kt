/*
 * Pairs a SKU union id with a goods count, using snake_case property names.
 */
package com.garrora.publish.business.market.goods.bean

data class SkuInfo
(
        val goods_num: Int,
        val sku_unionid: String
)
