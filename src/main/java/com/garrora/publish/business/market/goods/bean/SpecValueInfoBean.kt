/*
 * Holds one goods specification value, read by Gson from snake_case keys; it is Serializable, so
 * instances can go through Java serialization whole.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SpecValueInfoBean(
    @SerializedName("spec_id")
    var specId: Int? = 0,//规格ID
    @SerializedName("spec_name")
    var specName: String? = "",//规格名称
    @SerializedName("spec_value_name")
    var specValueName: String? = "",//规格值名称
    @SerializedName("spec_value_id")
    var specValueId: Int? = 0,//规格值ID
    var isEnable: Boolean = true,//是否可选
    @SerializedName("sale_price_cent")
    var salePriceCent: Int? = 0, //  售价（分）
    var isSelect: Boolean = false
) : Serializable {
    /**
     * Toggles isSelect without checking isEnable, so a value that is not enabled can still become
     * selected.
     */
    fun inverterSelected() {
        isSelect = !isSelect
    }
}
