/*
 * Gson-mapped home navigation entry whose name, id, icon and jump link start as empty strings.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

class HomePageNavigationItemBean {
    var name = ""
    var id = ""

    @SerializedName("cover_image_url")
    var icon = ""

    @SerializedName("jump_url")
    var jumpUrl = ""
}
