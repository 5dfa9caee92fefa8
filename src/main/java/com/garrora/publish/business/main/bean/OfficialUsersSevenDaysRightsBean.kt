/*
 * Holds the seven-day rights popup data for an official user. toString prints only the title, the
 * toast type and the toast flag, and leaves out the name, image and jump fields.
 */
package com.garrora.publish.business.main.bean

/**
 * 正式用户七日权益弹窗：toast_type 1 新获得、2 即将到期、3 已过期
 */
class OfficialUsersSevenDaysRightsBean {
    var title: String? = null
    var sub_title: String? = null
    var et_name: String? = null
    var toast_type: Int = 0
    var is_toast: Boolean = false
    var img_url: String? = null
    var jump_scheme: String? = null

    override fun toString(): String {
        return "OfficialUsersSevenDaysRightsBean(title=$title, toast_type=$toast_type, is_toast=$is_toast)"
    }
}
