/*
 * Groups a home-page zone's pager config and pager list from JSON; tabFilterData, unlike its
 * siblings, has no SerializedName mapping.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

data class HomePagerZoneBean(
    @SerializedName("paper_config") var config: HomePagePagerConfig? = null,
    @SerializedName("paper_list") var pagerList: HomePagePagerList? = null,

    var tabFilterData: HomePagePagerSearchTabBean? = null,
)
