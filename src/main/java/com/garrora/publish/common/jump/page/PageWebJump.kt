/*
 * Loads a URL from the jump parameters in the web container route. A fixed title is added only
 * when the parameters carry a non-empty one, and an empty URL is logged under TAG with the jump
 * skipped.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.logger.BookLogger

/**
 * Opens the "url" parameter in the web container, with "title" as its fixed title when given.
 */
class PageWebJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val url = jumpBean.paramObj?.optString("url").orEmpty()
        if (url.isEmpty()) {
            BookLogger.e(TAG, "url is empty: ${jumpBean.parameters}")
            return
        }
        val postcard = ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
            .withString("web_url_load_key", url)
        val title = jumpBean.paramObj?.optString("title").orEmpty()
        // A missing or empty title adds no web_url_title_key extra at all, so only the URL is
        // passed.
        if (title.isNotEmpty()) {
            postcard.withString("web_url_title_key", title)
        }
        postcard.navigation()
    }

    companion object {
        private const val TAG = "PageWebJump"
    }
}
