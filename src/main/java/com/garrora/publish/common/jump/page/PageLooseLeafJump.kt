package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens "study on the go" for the book in "bookId".
 */
class PageLooseLeafJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/bookstudy/LooseLeafActivity")
            .withString("bookId", jumpBean.paramObj?.optString("bookId").orEmpty())
            .navigation()
    }
}
