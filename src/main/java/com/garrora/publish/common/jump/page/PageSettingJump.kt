/*
 * Ignores whatever parameters the jump carries and navigates straight to the settings route with
 * no extras.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the settings screen.
 */
class PageSettingJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/user/BookSiteFirstActivity").navigation()
    }
}
