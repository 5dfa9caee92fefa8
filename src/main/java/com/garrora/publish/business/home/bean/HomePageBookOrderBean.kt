/*
 * Models one book-list card on the home page, filled in by Gson. Its styleType is returned
 * unchanged by getItemType to pick the adapter view. Both jump URLs get a home source_location
 * parameter each time they are read, and the day and month labels come from showTime.
 */
package com.garrora.publish.business.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.utils.TimeUtil

/**
 * styleType is DEFAULT_STYLE or MORE_STYLE.
 */
data class HomePageBookOrderBean(var styleType: Int = DEFAULT_STYLE) : MultiItemEntity {

    companion object {
        const val DEFAULT_STYLE = 0
        const val MORE_STYLE = 1
        /**
         * Index 0 is January.
         */
        val monthsEn = mutableListOf(
                "Jan.",
                "Feb.",
                "Mar.",
                "Apr.",
                "May.",
                "Jun.",
                "Jul.",
                "Aug.",
                "Sept.",
                "Oct.",
                "Nov.",
                "Dec."
        )
    }

    var name: String? = ""
    var list: List<HomePageSubItemBookOrderBean>? = null
    var count: Int = 0

    // Stored in seconds, exposed in milliseconds
    @SerializedName("show_time")
    var showTime: Long = 0L
        get() = field * 1000

    @SerializedName("booklist_unionid")
    var bookListId: String? = ""

    /**
     * The stored field stays raw, so each read adds the parameter to the raw value rather than to
     * an earlier result.
     */
    @SerializedName("more_jump_url")
    var moreJumpUrl: String = ""
        get() = UrlConfig.urlAddValue("source_location", "home", field)

    @SerializedName("detail_jump_url")
    var detailJumpUrl: String = ""
        get() = UrlConfig.urlAddValue("source_location", "home", field)

    @SerializedName("recommend_desc")
    var recommendDesc: String = ""

    val day: Int
        get() = TimeUtil.getDateForDay(showTime)

    /**
     * The month number is treated as 1-based: 3 maps to index 2, "Mar.", and values above 12 give
     * an empty label.
     */
    val month: String
        get() = if (TimeUtil.getDateForMonth(showTime) <= 12)
            monthsEn[TimeUtil.getDateForMonth(showTime) - 1]
        else ""

    override fun getItemType(): Int = styleType

    class HomePageSubItemBookOrderBean {
        @SerializedName("spu_unionid")
        var spuUnionid: String = ""

        @SerializedName("spu_name")
        var bookName: String = ""

        @SerializedName("sell_price")
        var sellPrice: Long = 0L

        @SerializedName("cover_url")
        var bookCover: String = ""

        @SerializedName("recommend_desc")
        var recommendDesc: String = ""
    }
}
