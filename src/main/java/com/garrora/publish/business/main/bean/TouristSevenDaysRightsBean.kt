/*
 * Holds the tourist popup content, image and scheme. type defaults to 0, and toString leaves out
 * img and scheme.
 */
package com.garrora.publish.business.main.bean

/**
 * 游客七日权益弹窗：type 2 表示已领取
 */
class TouristSevenDaysRightsBean {
    var hotspot_content: String? = null
    var img: String? = null
    var scheme: String? = null
    var type: Int = 0

    override fun toString(): String {
        return "TouristSevenDaysRightsBean(hotspot_content=$hotspot_content, type=$type)"
    }
}
