package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用来描述商品活动标签的数据类
 */
data class GoodsActivityData(
        var id: String? = null,//活动id
        var name: String? = null,//活动名称
        @SerializedName("is_show")
        var isShow: String? = null,//是否展示
        @SerializedName("reward_ratio")
        var rewardRatio: String? = null,//奖励比例
        @SerializedName("jump_url")
        var jumpUrl: String? = null,//跳转链接
        var content: List<GoodsActivityTextData>? = null,
        var valueList: List<String>? = null
) : Serializable
