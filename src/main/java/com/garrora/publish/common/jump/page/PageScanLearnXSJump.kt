/*
 * Starts the XS scan-to-learn flow by requesting the camera permission on the UI thread for the
 * top activity. PageScanLearnXSPermissionCallback handles the outcome.
 */
package com.garrora.publish.common.jump.page

import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ThreadUtils

internal class PageScanLearnXSJump : PageBaseJump {

    /**
     * This TAG matches PageScanLearnJump's, so log lines from the two jumps look identical.
     */
    val TAG = "PageScanLearnJump"
    override fun jump(jumpBean: JumpBean) {
        BookLogger.i(TAG, "jump bean $jumpBean")
        ThreadUtils.runOnUiThread (Runnable {
            PermissionUtils.requestPermission(
                ActivityUtils.getTopActivity() as? FragmentActivity,
                PageScanLearnXSPermissionCallback(),
                false,
                false,
                PermissionStr.CAMERA
            )
        })
    }
}
