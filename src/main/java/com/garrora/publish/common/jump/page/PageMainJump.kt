/*
 * Routes to MainActivity with main_intent_from_key 0 and FLAG_ACTIVITY_CLEAR_TOP, which finishes
 * any screens above an existing MainActivity in the task.
 */
package com.garrora.publish.common.jump.page

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Brings up the main screen on the home tab.
 */
class PageMainJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/app/MainActivity")
            .withInt("main_intent_from_key", 0)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }
}
