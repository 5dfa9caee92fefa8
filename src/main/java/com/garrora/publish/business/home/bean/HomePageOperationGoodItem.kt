/*
 * Gson-mapped product tile shown inside an operation card, keyed by spu_unionid.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

class HomePageOperationGoodItem {

    @SerializedName("spu_unionid")
    var spuId: String? = null
    var name: String? = null
    var img: String? = null

    /**
     * Non-null Long, so it reads as zero when absent and can be formatted without a null check.
     */
    @SerializedName("min_sale_price")
    var minSkuSalePrice: Long = 0

    override fun toString(): String {
        return "HomePageOperationGoodItem(spuId=$spuId, name=$name, img=$img, minSkuSalePrice=$minSkuSalePrice)"
    }


}
