/*
 * Runs once the album permission request returns. On success it checks the selected title, the
 * bind-card state and role data before opening the album with a pick limit. On failure it hands
 * the denied lists back to PermissionUtils.
 */
package com.garrora.publish.course.activity.camera

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.course.activity.camera.track.CameraTrackUtil
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.utils.ToastUtils

class OnClickPermissionCallback(private val activity: BookCameraActivity) : PermissionUtils.RequestPermission {

    override fun onRequestPermissionSuccess() {
        // currentPosition indexes titleName below, so an out-of-range value stops here before any
        // check or album call.
        if (activity.currentPosition > activity.titleName.size - 1 || activity.currentPosition < 0) {
            return
        }
        // 作文批改、智能批改、拍照讲题、课本精讲需要绑卡
        if (!BookUserManager.getInstance().currentUserInfo.isBindCard
            && (activity.titleName[activity.currentPosition] == "作文批改" ||
                    activity.titleName[activity.currentPosition] == "智能批改" ||
                    activity.titleName[activity.currentPosition] == "拍照讲题" ||
                    activity.titleName[activity.currentPosition] == "课本精讲")
            && SdkChannel.XS != BookStageHelper.getBookSdkChannel()
        ) {
            // Unbound users in one of the four listed modes get a bind-card status request instead
            // of the album, unless the SDK channel is XS.
            activity.mViewModel.getIsBindCard()
            return
        }
        // 拍照讲题、课本精讲需要 intelRoleBean
        if ((activity.titleName[activity.currentPosition] == "拍照讲题" ||
                    activity.titleName[activity.currentPosition] == "课本精讲")
            && activity.intelRoleBean == null
        ) {
            ToastUtils.show("网络异常，请重试～")
            return
        }
        // The click is tracked only after all the guards above have passed.
        CameraTrackUtil.clickPhotoAlbum(activity.titleName[activity.currentPosition])
        if (activity.titleName[activity.currentPosition] == "作文批改") {
            // Essay mode allows four images in all: with one image already in uriList the album
            // opens for 3, and with four the max dialog shows instead.
            if (4 - activity.uriList.size <= 0) {
                activity.showMaxDialog()
            } else {
                BookCameraHelper().openAlbum(activity, 4 - activity.uriList.size)
            }
        } else {
            // Every other mode picks a single image.
            BookCameraHelper().openAlbum(activity, 1)
        }

    }

    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
        PermissionUtils.permissionFailure(permissionDeny, null, activity)
    }

    override fun onRequestPermissionFailureWithAskNeverAgain(
        permissionDeny: List<String>,
        permissionNoAsk: List<String>
    ) {
        // The never-ask list is passed here, while plain denial passes null in its place.
        PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, activity)
    }
}
