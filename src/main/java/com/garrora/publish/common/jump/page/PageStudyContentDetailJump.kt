/*
 * Builds the postcard for the study content screen, marks the entry as coming from a jump with
 * study set to true, and adds the chapter only when one is given before navigating.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens a book's study content from the "bookId", "bookName" and optional "chapter_id" parameters.
 */
class PageStudyContentDetailJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val params = jumpBean.paramObj
        val postcard = ARouter.getInstance().build("/bookstudy/StudyContentDetailActivity")
            .withString("studycontent_intent_from_key", "jump")
            .withBoolean("study", true)
            .withString("bookId", params?.optString("bookId").orEmpty())
            .withString("bookName", params?.optString("bookName").orEmpty())
        val chapterId = params?.optString("chapter_id").orEmpty()
        // An empty chapter id leaves the extra off entirely rather than sending an empty string.
        // For example, {"bookId":"7"} navigates with no chapter_id key at all.
        if (chapterId.isNotEmpty()) {
            postcard.withString("chapter_id", chapterId)
        }
        postcard.navigation()
    }
}
