/*
 * Opens the host app's camera page in homework-check mode through the host stage's openScheme,
 * using the top activity. The jump bean's contents are ignored.
 */
package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostXs
import com.garrora.publish.framework.utils.ActivityUtils

class PageBookCameraCorrectJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        if (ActivityUtils.getTopActivity() != null) {
            // When no stage of this type is registered, nothing happens. No callback or log
            // reports it.
            BookStageManager.getStage(IPBStageSdkCallingHostXs::class.java)?.openScheme(
                ActivityUtils.getTopActivity()!!,
                XS_CAMERA_CORRECT_URL
            )
        }
    }

    companion object {
        const val TAG: String = "PageBookCameraCorrectJump"
        private const val XS_CAMERA_CORRECT_URL = "ssw://client/cameraPage?func=homeworkCheck"
    }
}
