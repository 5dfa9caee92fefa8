/*
 * Navigates by route to the classification screen with no extras; the jump bean is not read.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the graded reading classification screen.
 */
class PageBookClassifyJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/selectBook/FlutterClassifyActivity").navigation()
    }
}
