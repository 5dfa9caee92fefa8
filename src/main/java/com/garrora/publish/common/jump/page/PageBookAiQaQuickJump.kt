/*
 * Opens the host app's bookQuickQa scheme. It adds the jump's custom map as a JSON data query when
 * the map is present, then passes the URL, with the top activity, to openScheme on the registered
 * IPBStageSdkCallingHostXs stage. With a null map the bare prefix is opened.
 */
package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostXs
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils

class PageBookAiQaQuickJump : PageBookAiQaBaseJump() {
    companion object {
        private const val TAG = "PageBookAiQaQuickJump"
    }

    override fun jump(jumpBean: JumpBean) {
        val map = jumpBean.customMap
        val xsRouterPrefix = "ssw://client/bookQuickQa"
        val xsRouterUrl: String =
            if (map != null) generateRouterUrl(xsRouterPrefix, map) else xsRouterPrefix
        // Nothing opens without a top activity or a registered stage, and no caller is told. The
        // URL is logged in every case.
        if (ActivityUtils.getTopActivity() != null) {
            if (xsRouterUrl.isNotEmpty()) {
                val stage = BookStageManager.getStage(
                    IPBStageSdkCallingHostXs::class.java
                )
                if (stage != null) {
                    stage.openScheme(ActivityUtils.getTopActivity()!!, xsRouterUrl)
                }
            }
        }
        BookLogger.e(TAG, "$TAG jump to xs routerUrl:$xsRouterUrl")
    }
}
