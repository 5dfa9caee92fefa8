package com.garrora.publish.common.jump.page

import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil

/**
 * The parameters describe a video list (the same fields a web page sends back); it is played in
 * the video player.
 */
class PageVideoListJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val bean = GsonUtil.getInstance().fromJson(jumpBean.parameters, WebCallbackBean::class.java)
        VideoPlayEnterUtil.getInstance.enterVideoActivityAdapterXs(bean, ActivityUtils.getTopActivity())
    }
}
