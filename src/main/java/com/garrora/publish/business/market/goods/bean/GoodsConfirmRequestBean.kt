/*
 * Carries a goods confirm request: its type, SKU entries, optional source id and URL, and coupon
 * promotion ids and codes.
 */
package com.garrora.publish.business.market.goods.bean

data class GoodsConfirmRequestBean(
    val type: Int,
    val sku_info: List<ConfirmSkuInfo>,
    val source_id: String = "",
    val source_url: String = "",
    val coupon_promotionids: List<Int>,
    val coupon_promotion_codes: List<String>,
)
