/*
 * Handles the camera permission result for smart correction. On grant it opens the book camera
 * screen through ARouter. On denial it passes the denied lists to PermissionUtils for the top
 * activity. Unlike the other camera callbacks, it reports nothing to JumpManager's
 * customOpenBookCallBack.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.utils.ActivityUtils

class PageCorrectCameraPermissionCallback: PermissionUtils.RequestPermission {
    override fun onRequestPermissionSuccess() {
        // The XS channel sends the title under key_camera_single_tile, and every other channel
        // under key_camera_name. The camera screen must read the key that matches the channel.
        if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS){
            ARouter.getInstance()
                .build("/course/BookCameraActivity")
                .withString(
                    "key_camera_single_tile",
                    "智能批改"
                )
                .navigation()
        }else{
            ARouter.getInstance()
                .build("/course/BookCameraActivity")
                .withString(
                    "key_camera_name",
                    "智能批改"
                )
                .navigation()
        }
    }

    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
        PermissionUtils.permissionFailure(permissionDeny, null, ActivityUtils.getTopActivity())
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
    }
}
