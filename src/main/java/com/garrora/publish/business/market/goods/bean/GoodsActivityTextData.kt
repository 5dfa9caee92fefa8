package com.garrora.publish.business.market.goods.bean

import java.io.Serializable

/**
 * 商品活动标签中的一部分文字的数据类
 */
data class GoodsActivityTextData(
        var color: String? = null,//文字颜色
        var text: String? = null//文字内容
) : Serializable
