/*
 * Position, size and optional image URL of a recommendation; all numbers default to zero.
 */
package com.garrora.publish.business.market.goods.bean

data class GoodsRecommendLocationBean(
        val left: Int = 0,
        val top: Int = 0,
        val width: Int = 0,
        val height: Int = 0,
        val imageUrl: String? = null
)
