/*
 * Shared constants for the intelligence feature: a temp image directory name, three numeric
 * levels, the player guide page type, and string keys for the no-rights role bean and the
 * no-rights guide page forms.
 */
package com.garrora.publish.business.intelligence.constant

class IntelConstant {
    companion object {
        const val IMAGE_TEMP_DIR = "intelligence"

        const val INTEL_ONE = 1
        const val INTEL_TWO = 2
        const val INTEL_THREE = 3

        const val INTEL_GUIDE_PAGE_PLAYER_TYPE = 1 // 引导页类型：播放器
        const val INTEL_ROLE_BEAN_KEY = "intel_role_bean_no_rights" // 无权限时智能角色的存储键

        // 各无权限引导页发布形态
        const val INTEL_NO_RIGHTS_GUIDE_RULE = "intel_no_rights_guide_rule"
        const val INTEL_NO_RIGHTS_GUIDE_PAGE_NATIVE = "intel_no_rights_guide_page_native" // 原生端绘制引导页
        const val INTEL_NO_RIGHTS_GUIDE_PAGE_THIRD = "intel_no_rights_guide_page_third" // 第三方引导页
    }
}
