package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens "study on the go" for the book in "bookId", with what the other study-content jumps pass.
 */
class PageLooseLeafJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/bookstudy/LooseLeafActivity")
            .withString("studycontent_intent_from_key", "jump")
            .withBoolean("study", true)
            .withString("bookId", jumpBean.paramObj?.optString("bookId").orEmpty())
            .withString("bookName", jumpBean.paramObj?.optString("bookName").orEmpty())
            .navigation()
    }
}
