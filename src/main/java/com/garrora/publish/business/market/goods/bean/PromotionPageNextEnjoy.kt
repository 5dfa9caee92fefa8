/*
 * Holds the description text Gson reads from the "desc" JSON key.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

data class PromotionPageNextEnjoy(
    @SerializedName("desc")
    var desc: String? = ""
)
