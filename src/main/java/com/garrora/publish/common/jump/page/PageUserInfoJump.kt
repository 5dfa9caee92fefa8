/*
 * Opens the profile editor with CONTINUE_JUMP_NEXT_TASK fixed at 0, ignoring any jump parameters.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the profile editor.
 */
class PageUserInfoJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/user/BookUserInfoEditActivity")
            .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
            .navigation()
    }
}
