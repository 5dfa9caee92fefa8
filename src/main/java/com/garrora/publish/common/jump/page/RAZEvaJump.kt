/*
 * Opens the RAZ evaluation screen with the level id as a string, the difficulty as an int, and a
 * marker that the entry came from a jump.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the RAZ level evaluation for "key_level_id" at difficulty "key_difficult".
 */
class RAZEvaJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val params = jumpBean.paramObj
        ARouter.getInstance().build("/mk/RAZEvaluatingActivity")
            .withString("key_level_id", params?.optString("key_level_id").orEmpty())
            .withInt("key_difficult", params?.optInt("key_difficult") ?: 0)
            .withString("studycontent_intent_from_key", "jump")
            .navigation()
    }
}
