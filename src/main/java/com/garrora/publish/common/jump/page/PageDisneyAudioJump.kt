/*
 * Forwards bookId and chapter_id from the parameters to the audio screen. A missing key or a null
 * paramObj gives an empty string.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the nursery rhyme player for the "bookId" and "chapter_id" parameters.
 */
class PageDisneyAudioJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val params = jumpBean.paramObj
        ARouter.getInstance().build("/mk/DisneyAudioActivity")
            .withString("bookId", params?.optString("bookId").orEmpty())
            .withString("chapter_id", params?.optString("chapter_id").orEmpty())
            .navigation()
    }
}
