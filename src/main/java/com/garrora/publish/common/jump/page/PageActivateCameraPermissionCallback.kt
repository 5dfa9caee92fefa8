/*
 * Handles the result of a camera permission request for product activation. On grant it opens the
 * book camera screen through ARouter with a camera name extra. On denial it passes the denied
 * lists to PermissionUtils for the top activity. Either way it reports to JumpManager's shared
 * customOpenBookCallBack, if one is set: 0 for success, -1 for failure.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.framework.utils.ActivityUtils

class PageActivateCameraPermissionCallback : PermissionUtils.RequestPermission {
    override fun onRequestPermissionSuccess() {
        ARouter.getInstance()
            .build("/course/BookCameraActivity")
            .withString(
                "key_camera_name",
                "激活商品"
            )
            .navigation()
        JumpManager.getInstance().customOpenBookCallBack?.onResult(0)
    }

    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
        PermissionUtils.permissionFailure(permissionDeny, null, ActivityUtils.getTopActivity())
        JumpManager.getInstance().customOpenBookCallBack?.onResult(-1)
    }

    override fun onRequestPermissionFailureWithAskNeverAgain(
        permissionDeny: List<String>,
        permissionNoAsk: List<String>
    ) {
        PermissionUtils.permissionFailure(
            permissionDeny,
            permissionNoAsk,
            ActivityUtils.getTopActivity()
        )
        // This sends the same -1 as a plain denial, so the listener cannot tell a permanent block
        // from a single refusal.
        JumpManager.getInstance().customOpenBookCallBack?.onResult(-1)
    }
}
