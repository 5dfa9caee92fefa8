/*
 * Forwards four string parameters to the reading tree detail screen and tags the entry as coming
 * from a jump: the level, lecture and unit ids, and the title.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens a reading tree unit from the level, lecture and unit ids in the parameters.
 */
class ReadTreeChapterDetailJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val params = jumpBean.paramObj
        // None of the values are checked, so an absent paramObj still navigates, with every extra
        // set to an empty string.
        ARouter.getInstance().build("/mk/ReadingTreeDetailsActivity")
            .withString("key_level_id", params?.optString("key_level_id").orEmpty())
            .withString("key_lecture_id", params?.optString("key_lecture_id").orEmpty())
            .withString("key_unit_id", params?.optString("key_unit_id").orEmpty())
            .withString("key_title", params?.optString("key_title").orEmpty())
            .withString("studycontent_intent_from_key", "jump")
            .navigation()
    }
}
