/*
 * Groups a specification with its list of values for a multi-item list adapter. The item view type
 * comes from typeName, which has no serialized key and is set outside the JSON.
 */
package com.garrora.publish.business.market.goods.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SpecInfoBean(
        @SerializedName("spec_id")
        var specId: Int? = 0

        , @SerializedName("spec_name")
        var specName: String? = ""

        , @SerializedName("spec_value")
        var specValueInfo: List<SpecValueInfoBean>? = emptyList()

        , var typeName : String ? = ""
) : MultiItemEntity, Serializable {

    override fun getItemType(): Int {
        // An empty typeName gives type 0, while null or any text gives 1. For example, the default
        // "" yields 0, and "Size" or null yields 1.
        return if(typeName != null && typeName!!.isEmpty()){
            0
        }else{
            1
        }
    }

}
