/*
 * Describes a home tab entry parsed from JSON: its icon, name and jump link, whether it pops up,
 * and an optional bubble with its text and hiding rule. The hiding rule's type decides how the
 * other helpers read the bubble's hide data.
 */
package com.garrora.publish.business.home.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class HomeTabTripsData {

    @SerializedName("icon_android")
    var picUrl: String? = null

    var name = ""

    @SerializedName("jump_url")
    var jumpUrl: String? = null

    @SerializedName("is_popup")
    private var isPopup: Int? = 2

    fun isPopupShow(): Boolean {
        return isPopup == 1
    }

    @SerializedName("bubble_rule")
    internal var bubbleRuleData: BubbleRuleData? = null

    @SerializedName("bubble_content")
    var bubbleContentData: BubbleContentData? = null

    // 隐藏图标规则 type：2 tab 点击后隐藏图标；3 延迟秒数后隐藏图标
    fun isHideByTabSwitch(): Boolean {
        return (bubbleRuleData != null && bubbleRuleData?.hide?.type == 2)
    }

    fun isHideDelaySec(): Boolean {
        return (bubbleRuleData != null && bubbleRuleData?.hide?.type == 3)
    }

    /**
     * Gives the delay only for type 3, so a type-2 rule or a missing data block yields 0.
     */
    fun getHideDelaySec(): Int {
        return if (bubbleRuleData?.hide?.type == 3) {
            bubbleRuleData?.hide?.data?.sec ?: 0
        } else {
            0
        }
    }

    /**
     * Read from the JSON key "tid"; the default of -1 keeps the switch closed unless the data
     * sends a positive id.
     */
    private var tid: Int = -1
    fun isSwitchOpen(): Boolean {
        return (tid > 0 && (!TextUtils.isEmpty(picUrl) && !TextUtils.isEmpty(jumpUrl)))
    }

    class BubbleContentData {
        var title: MutableList<TextBean>? = null

        @SerializedName("jump_url")
        var jumpUrl: String? = null

        class TextBean {
            var text: String? = null
            var color: String? = null
        }
    }

    /**
     * Missing hide data leaves type at 0, which matches neither the tab-switch nor the delay rule.
     */
    class BubbleRuleData {
        internal var hide: HideRule? = null

        class HideRule {
            internal var type: Int = 0
            internal var data: TypeData? = null

            class TypeData {
                internal var sec: Int = 0
            }
        }
    }
}
