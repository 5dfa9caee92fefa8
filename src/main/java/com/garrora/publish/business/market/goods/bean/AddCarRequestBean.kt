package com.garrora.publish.business.market.goods.bean

/**
 * add to car interface parameters
 * */
data class AddCarRequestBean(
    val promotion_id: Int,
    val sku_info: List<SkuInfo>,
    val source_id: String = "",
    val source_url: String = ""
)
