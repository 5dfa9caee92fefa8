/*
 * Requests the camera permission on the UI thread from the top Activity, cast to FragmentActivity,
 * or null if it is not one. A new PageActivateCameraPermissionCallback receives the result on each
 * jump, and the jump bean is not read.
 */
package com.garrora.publish.common.jump.page

import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ThreadUtils

/**
 * Asks for the camera; PageActivateCameraPermissionCallback opens the camera screen once granted.
 */
class PageActivateCameraJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ThreadUtils.runOnUiThread(Runnable {
            PermissionUtils.requestPermission(
                ActivityUtils.getTopActivity() as? FragmentActivity,
                PageActivateCameraPermissionCallback(),
                false,
                false,
                PermissionStr.CAMERA
            )
        })
    }
}
