/*
 * Describes a guide page configuration read by Gson: an image, text, a button label and a link,
 * plus two integer switches that its helper methods check.
 */
package com.garrora.publish.business.intelligence.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * @description: 智能会员配置导流页面
 */
class IntelligenceMemberConfigureGuidePage {
    /**
     * 0 - 不开放<br></br>
     * 1 - 开放<br></br>
     */
    @SerializedName("equit_type")
    var equitType: Int = 0

    /**
     * 1 - 第三方H5 播放器<br></br>
     */
    @SerializedName("player_type")
    var playerType: Int = 0

    @SerializedName("img")
    var imgUrl: String? = null

    @SerializedName("desc_txt")
    var descTxt: String? = null

    @SerializedName("btn_txt")
    var btnTxt: String? = null

    @SerializedName("url")
    var jumpUrl: String? = null

    /**
     * True only when equitType is exactly 1; the default 0 or any other value counts as closed.
     */
    fun checkRoleOpen(): Boolean {
        return 1 == equitType
    }

    val isThirdH5Player: Boolean get() {
        return 1 == playerType
    }
}
