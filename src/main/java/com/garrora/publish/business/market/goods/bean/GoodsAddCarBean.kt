package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * 加购订单
 */
data class GoodsAddCarBean(
        /** 店铺开关 */
        @SerializedName("check_status")
        var checkStatus: Int? = 0,

        /** 店铺开关名称 */
        @SerializedName("check_status_name")
        var checkStatusName: String? = "",

        /** 加购订单列表 */
        @SerializedName("list")
        var list: List<CarItem>? = emptyList(),

        /** 促销信息 */
        @SerializedName("promotion_info")
        var promotionInfo: PromotionInfo? = PromotionInfo()
)
