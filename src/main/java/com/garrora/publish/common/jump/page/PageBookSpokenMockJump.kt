/*
 * Opens the host app's bookKetHome scheme through the host stage for the top activity. The jump's
 * custom map is appended as JSON data when it is present.
 */
package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostXs
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils

class PageBookSpokenMockJump : PageBookAiQaBaseJump() {

    val TAG = "PageBookSpokenMockJump"

    override fun jump(jumpBean: JumpBean) {
        // 模拟测评
        if (ActivityUtils.getTopActivity() != null) {
            val map = jumpBean.customMap
            val xsRouterPrefix = "ssw://client/bookKetHome"
            val xsRouterUrl = if (map != null)
                generateRouterUrl(xsRouterPrefix, map)
            else
                xsRouterPrefix
            BookStageManager.getStage(IPBStageSdkCallingHostXs::class.java)?.openScheme(
                ActivityUtils.getTopActivity()!!,
                xsRouterUrl
            )
            BookLogger.e(TAG, "$TAG jump to xs routerUrl:$xsRouterUrl")
        }
    }
}
