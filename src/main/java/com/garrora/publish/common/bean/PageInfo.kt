/*
 * Defaults to page 1 with limit 20; Gson fills maxPage from max_page, otherwise null.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 分页信息：请求时带 page、limit，返回时带 max_page
 */
data class PageInfo(var page: Int = 1, var limit: Int = 20) {
    @SerializedName("max_page")
    var maxPage: Int? = null
}
