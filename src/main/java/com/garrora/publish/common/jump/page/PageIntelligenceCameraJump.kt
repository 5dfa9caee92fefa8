package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the intelligent dialogue camera through the transparent screen that first checks the
 * user's rights for it.
 */
class PageIntelligenceCameraJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/intelligence/CommonTransparentBusinessActivity")
            .withString("key_common_business_page", "/intelligence/IntelligenceCameraActivity")
            .navigation()
    }
}
