/*
 * Gson maps jump_url and goods_card onto jumpUrl and goodsCard. getItemBeanByType returns
 * goodsCard only when the card's type matches, so a type 1 card gives it for 1 and null for 2.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

/**
 * 首页营销位卡片：位置 1-4，type 为 1 时是商品卡
 */
class HomePageCardBean {
    var location: Int = 0
    var name: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
    var type: Int = 0

    @SerializedName("goods_card")
    var goodsCard: HomePageOperationCardItem? = null

    /**
     * 按卡片类型取内容，类型不符时返回 null
     */
    fun getItemBeanByType(type: Int): HomePageOperationCardItem? {
        return if (this.type == type) goodsCard else null
    }
}
