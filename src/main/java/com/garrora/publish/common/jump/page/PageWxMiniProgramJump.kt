package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.pay.WeChatSDKUtil

/**
 * Opens a WeChat mini program: "wxSrcId" names it, "wxPath" is the page, "wxEnv" the version type.
 */
class PageWxMiniProgramJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val params = jumpBean.paramObj
        val userName = params?.optString("wxSrcId").orEmpty()
        if (userName.isEmpty()) {
            BookLogger.e("PageWxMiniProgramJump", "wxSrcId is empty: ${jumpBean.parameters}")
            return
        }
        WeChatSDKUtil.openWeMiniProgram(userName, params?.optString("wxPath").orEmpty(), params?.optInt("wxEnv") ?: 0)
    }
}
