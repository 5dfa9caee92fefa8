/*
 * Recommended-goods list response; the list handling comes from ResponseListBean, and this class
 * adds paging info read from "page_info".
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName
import com.garrora.publish.business.market.recommend.GoodsRecommendBean
import com.garrora.publish.common.bean.PageInfo
import com.garrora.publish.common.bean.ResponseListBean

class HomePageRecommendData : ResponseListBean<GoodsRecommendBean>() {

    @SerializedName("page_info")
    val pageInfo: PageInfo? = null
}
