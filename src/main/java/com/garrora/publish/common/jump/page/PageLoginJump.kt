package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens login unless a real (non-tourist) user is already logged in.
 */
class PageLoginJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val userManager = BookUserManager.getInstance()
        if (userManager.isLogin && !userManager.isTourist) {
            return
        }
        ARouter.getInstance().build("/user/LoginActivity").navigation()
    }
}
