/*
 * Opens the book attention list, passing key_level_id and mk_function_type from the parameters.
 * optString yields an empty string for a missing key and orEmpty covers a null paramObj, so both
 * extras are always strings.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

/**
 * Opens the attention list of the book in "key_level_id".
 */
class PageAttentionJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val params = jumpBean.paramObj
        ARouter.getInstance().build("/mk/BookAttentionListActivity")
            .withString("key_level_id", params?.optString("key_level_id").orEmpty())
            .withString("mk_function_type", params?.optString("mk_function_type").orEmpty())
            .navigation()
    }
}
