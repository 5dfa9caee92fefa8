/*
 * Maps one specification and a single chosen value of it, each given by numeric id and name. Every
 * field is nullable and defaults to zero or empty.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class SkuSpec(
        @SerializedName("spec_id")
        var specId: Int? = 0

        , @SerializedName("spec_name")
        var specName: String? = ""

        , @SerializedName("spec_value_id")
        var specValueId: Int? = 0

        , @SerializedName("spec_value_name")
        var specValueName: String? = ""
)
