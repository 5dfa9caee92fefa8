/*
 * Gson-mapped home operation card holding a title image and a goods list.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

/**
 * 首页 卡片
 */
class HomePageOperationCardItem {

    @SerializedName("title_img")
    var titleImage: String? = null


    var goods: MutableList<HomePageOperationGoodItem>? = null
}
