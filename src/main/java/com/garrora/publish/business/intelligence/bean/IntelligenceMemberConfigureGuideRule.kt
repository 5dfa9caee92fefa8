/*
 * Gson-mapped guide rule that tells a membership prompt where to appear, its day range, button and
 * description text, reminder style, trial and hide settings and jump URL. It also turns the
 * integer equitType into rights checks.
 */
package com.garrora.publish.business.intelligence.bean

import com.google.gson.annotations.SerializedName

class IntelligenceMemberConfigureGuideRule {

    @SerializedName("show_rule")
    var showRule = 0 //规则展示端 1：智能讲评首页,2：拍同类题个人中心顶部

    @SerializedName("rule_auth_day_start")
    var ruleAuthDayStart = 0 //规则权益开始使用天数

    @SerializedName("rule_auth_day_end")
    var ruleAuthDayEnd = 0 //规则权益结束使用天数

    @SerializedName("equit_type")
    var equitType = 0 // 权益状态

    @SerializedName("btn_txt")
    var  btnTxt: String? = null //按钮文案

    @SerializedName("desc_txt")
    var descTxt: String? = null //描述文案

    @SerializedName("remind_type")
    var remindType = 0 // 提醒方式 1:按钮上方显示文案  2：按钮上方显示到期倒计时

    @SerializedName("try_rule_key")
    var tryRuleKey = 0

    @SerializedName("try_rule_val")
    var tryRuleVal = 0

    @SerializedName("hide_rule_key")
    var hideRuleKey = 0

    @SerializedName("hide_rule_val")
    var hideRuleVal = 0

    @SerializedName("url")
    var jumpUrl: String? = null //跳转地址

    val isHaveRights: Boolean get() {
        // Both codes 1 and 2 count as having rights; 0 or any other value returns false.
        return equitType == 1 || equitType == 2
    }

    /**
     * 是否是购买(正式)权益
     */
    fun checkRoleOpen(): Boolean {
        // Stricter than isHaveRights: equitType 2 gives true there but false here.
        return 1 == equitType
    }

}
