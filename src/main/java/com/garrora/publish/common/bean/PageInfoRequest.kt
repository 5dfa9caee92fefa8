/*
 * Wraps a PageInfo that Gson maps to the JSON key page_info.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

class PageInfoRequest {
    @SerializedName("page_info")
    var pageInfo: PageInfo? = null
}
