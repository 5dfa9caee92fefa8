/*
 * Gson-mapped banner page pairing an image with its jump link.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

data class HomePagePagerBannerBean(
    var img: String? = null,
    @SerializedName("jump_url")
    var jumpUrl: String? = null
)
