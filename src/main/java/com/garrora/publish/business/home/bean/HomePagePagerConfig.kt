/*
 * Gson-mapped configuration for a paged home section: top banners, section name, search tabs, card
 * display type with a text suffix, and a "more" link with its label.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class HomePagePagerConfig(
    @SerializedName("activity_banner")
    var topBannerList: MutableList<HomePagePagerBannerBean>? = null,
    @SerializedName("section_name")
    var sectionName: String? = "",
    @SerializedName("search_tab")
    var searchTab: MutableList<HomePagePagerSearchTabBean>? = null,
    @SerializedName("paper_show_type")
    var cardType: Int = 0,
    @SerializedName("more_text")
    var moreText: String? = null,
    @SerializedName("more_jump_url")
    var moreJumpUrl: String? = null,
    @SerializedName("paper_show_text_suffix")
    var cardTypeSuffix: String? = null
)
