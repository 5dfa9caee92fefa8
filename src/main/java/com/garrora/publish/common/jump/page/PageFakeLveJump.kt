/*
 * Passes key_center_need_show_anim to the live screen; it is false when the key is missing or
 * paramObj is null.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the live room.
 */
class PageFakeLveJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/live/FakeLiveActivity")
            .withBoolean("key_center_need_show_anim", jumpBean.paramObj?.optBoolean("key_center_need_show_anim") ?: false)
            .navigation()
    }
}
