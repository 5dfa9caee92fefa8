package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

/**
 * desc : 首页引流位
 */
data class HomePageLeadsBean(

    @SerializedName("act_id")
    var actId: String? = null,
    @SerializedName("act_name")
    var actName: String? = null,
    @SerializedName("act_template")
    var actTemplate: String? = null,
    @SerializedName("act_template_desc")
    var actTemplateDesc: String? = null,
    @SerializedName("main_heading")
    var title: String? = null,
    @SerializedName("sub_heading")
    var subTitle: String? = null,
    @SerializedName("home_page_pic")
    var cover: String? = null,
    @SerializedName("button_text")
    var btnText: String? = null,
    @SerializedName("reservation_times")
    var preServe: String? = null,
    @SerializedName("link_url")
    var linkUrl: String? = null,
    @SerializedName("avatar_list")
    var avatarList: List<String>? = null,
    @SerializedName("extend")
    var extendInfoList: List<String>? = null,

    var position: Int = 0
)
