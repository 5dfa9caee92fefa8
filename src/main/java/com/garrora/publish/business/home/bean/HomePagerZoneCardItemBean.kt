/*
 * Holds one paper card on the home zone list, filled by Gson from snake_case JSON keys, including
 * its tags, schools, exam type, view, download and group-buy counts, and the users shown on the
 * card.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson matches cardTypeSuffix, cardType and coverRes by their Kotlin names because they have no
 * SerializedName, and any missing list or object stays null.
 */
data class HomePagerZoneCardItemBean(
    var cardTypeSuffix: String? = null,
    var cardType: Int = 0,
    @SerializedName("id")
    var pagerId: String? = null,
    @SerializedName("paper_type")
    var pagerType: Int,
    @SerializedName("name")
    var pagerName: String? = "",
    @SerializedName("tags_info")
    var pagerFlag: MutableList<HomePageZoneFlag>? = null,
    @SerializedName("school_name")
    var schoolNames: MutableList<String>? = null,
    @SerializedName("exam_type")
    var examType: HomePagerZoneType? = null,
    @SerializedName("detail_url")
    var jumpUrl: String? = null,

    @SerializedName("view_cnt")
    var viewCnt: Long,
    @SerializedName("download_cnt")
    var downloadCnt: Long,
    @SerializedName("group_buy_count")
    var groupBuyCount: Long,
    @SerializedName("group_buy_base_count")
    var groupBuyBaseCount: Long,

    @SerializedName("user_show_info")
    var pagerPerson: MutableList<HomePagePagerVipInfo>? = null,
    @SerializedName("group_buy_users")
    var groupBuyUsers: MutableList<HomePagePagerJoinBuy>? = null,
    var coverRes: HomePagePagerCoverBean? = null
)
