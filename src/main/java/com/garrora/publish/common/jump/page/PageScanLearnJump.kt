/*
 * Starts scan-to-learn by requesting the camera permission for the top activity.
 * PageScanLearnPermissionCallback then opens the camera or reports the denial.
 */
package com.garrora.publish.common.jump.page

import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ThreadUtils

internal class PageScanLearnJump : PageBaseJump {

    val TAG = "PageScanLearnJump"
    override fun jump(jumpBean: JumpBean) {
        BookLogger.i(TAG, "jump bean $jumpBean")
        // The request always runs on the UI thread, whatever thread jump is called from. A top
        // activity that is not a FragmentActivity is passed as null.
        ThreadUtils.runOnUiThread (Runnable {
            PermissionUtils.requestPermission(
                ActivityUtils.getTopActivity() as? FragmentActivity,
                PageScanLearnPermissionCallback(),
                false,
                false,
                PermissionStr.CAMERA
            )
        })
    }
}
