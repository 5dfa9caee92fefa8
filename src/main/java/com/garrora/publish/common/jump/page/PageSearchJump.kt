/*
 * Opens the search screen and passes the keyWord and source parameters through as strings.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens search, prefilled with the "keyWord" parameter.
 */
class PageSearchJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val params = jumpBean.paramObj
        // Missing values are not treated as an error here. Each absent parameter, or an absent
        // paramObj, is sent as an empty string.
        ARouter.getInstance().build("/search/BookSearchActivity")
            .withString("keyWord", params?.optString("keyWord").orEmpty())
            .withString("source", params?.optString("source").orEmpty())
            .navigation()
    }
}
