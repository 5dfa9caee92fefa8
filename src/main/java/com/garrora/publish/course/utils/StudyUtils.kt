/*
 * Picks the label shown for a study resource. A non-empty resource_display_type from the item is
 * used as is; otherwise the item's type code is mapped to a fixed label, and nameType chooses
 * between two labels for some codes.
 */
package com.garrora.publish.course.utils

import android.text.TextUtils

import com.garrora.publish.course.bean.StudyContentResourceListBean

object StudyUtils {

    /**
     * 根据类型返回课程或资料模块名称
     *
     * @param nameType 1 课程，其他 资料
     */
    fun getCaName(item: StudyContentResourceListBean.SourceListX, nameType: Int): String {
        // TextUtils.isEmpty is true for both null and "", so either one falls through to the
        // type-code mapping.
        return if (!TextUtils.isEmpty(item.resource_display_type)) {
            item.resource_display_type
        } else
            when (item.type) {
                "GTCW" -> "\u4e92\u52a8\u8bfe\u4ef6"
                "GTOP" -> if (nameType == 1) "\u8bfe\u4ef6" else "\u7ebf\u4e0b\u7ec3\u4e60"
                "GTAI" -> "\u5feb\u95ee\u5feb\u7b54"
                "GTAD" -> "\u97f3\u9891"
                "GTRV" -> "\u6d4b\u8bc4"
                "GTTP" -> if (nameType == 1) "\u8bd5\u5377" else "\u7ec3\u4e60"
                "GTEB" -> "\u7535\u5b50\u4e66"
                "GTKD" -> "\u77e5\u8bc6\u6e05\u5355"
                else -> "\u540d\u5e08\u7cbe\u8bb2"
            }
    }
}
