package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the word app (word bank) of the book in "key_level_id".
 */
class PageWordAppJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/mk/WordBankActivity")
            .withString("key_level_id", jumpBean.paramObj?.optString("key_level_id").orEmpty())
            .navigation()
    }
}
