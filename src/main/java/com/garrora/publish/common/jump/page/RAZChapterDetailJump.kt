/*
 * Passes the level and lecture ids straight to the RAZ chapter screen. Nothing is checked first,
 * so missing ids or an absent paramObj arrive as empty strings.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens a RAZ chapter from the "key_level_id" and "key_lecture_id" parameters.
 */
class RAZChapterDetailJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val params = jumpBean.paramObj
        ARouter.getInstance().build("/mk/RazChapterDetailActivity")
            .withString("key_level_id", params?.optString("key_level_id").orEmpty())
            .withString("key_lecture_id", params?.optString("key_lecture_id").orEmpty())
            .navigation()
    }
}
