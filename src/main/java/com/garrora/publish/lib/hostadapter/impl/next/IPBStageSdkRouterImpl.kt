/*
 * Carries out the SDK's routing requests for the host app, turning each into an ARouter
 * navigation, a camera permission request or a JumpManager link. Navigation methods build a route
 * path with string, boolean or int extras, navigate, then log. toScanCameraActive proceeds only
 * when the top Activity is a FragmentActivity, because the permission request takes one.
 */
package com.garrora.publish.lib.hostadapter.impl.next

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkRouter
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils

class IPBStageSdkRouterImpl : IPBStageSdkRouter {
    override fun toDisneyMap(
        bookName: String?,
        bookUnionId: String?,
        bookId: String?,
        bookChapterUnionId: String?,
        bookUnitUnionId: String?
    ) {
        // bookId is only logged; name and union ids go to the title, level, lecture and unit keys,
        // and key_is_disney is always true.
        ARouter.getInstance()
            .build("/mk/DisneyMapActivity")
            .withString("key_level_id", bookUnionId)
            .withString("key_lecture_id", bookChapterUnionId)
            .withString("key_unit_id", bookUnitUnionId)
            .withString("key_title", bookName)
            .withBoolean("key_is_disney", true)
            .navigation()
        BookLogger.i(
            "IPBStageSdkRouterImpl",
            "toDisneyMap bookName: $bookName, bookUnionId: $bookUnionId, bookId: $bookId, bookChapterUnionId: $bookChapterUnionId, bookUnitUnionId: $bookUnitUnionId"
        )
    }

    override fun toScanCameraActive() {
        // The is test also rejects null; the later cast relies on the top Activity staying the
        // same between these calls.
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity() !is FragmentActivity) {
            return
        }
        BookLogger.i("IPBStageSdkRouterImpl", "Requesting camera permission for Scan Camera Active")
        val topActivity = ActivityUtils.getTopActivity()
        // CAMERA is the only permission requested; the two false flags are passed as they stand.
        PermissionUtils.requestPermission(
            topActivity as FragmentActivity, object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                }

                override fun onRequestPermissionFailure(permissions: List<String>?) {
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(permissionDeny: List<String>?, permissionNoAsk: List<String>?) {
                }
            },
            false, false, PermissionStr.CAMERA)
    }

    override fun toCardRewards() {
        // The address is STUDY_ZY_URL with a fixed hash route appended directly, passing
        // hideNavBar=1 and sourceId=0.
        ARouter.getInstance()
            .build("/bookcommon/HorizontalWebViewActivity")
            .withString(
                "web_url_load_key",
                UrlConfig.STUDY_ZY_URL + "touch/raz/#/disney/award?hideNavBar=1&sourceId=0"
            )
            .navigation()
        BookLogger.i("IPBStageSdkRouterImpl", "Navigating to Card Rewards page")
    }

    override fun toDeletedBookPage() {
        // The target screen receives NEED_JUMP_LOGIN as true and CONTINUE_JUMP_NEXT_TASK as 0.
        ARouter.getInstance()
            .build("/course/BookDeletedManagerActivity")
            .withBoolean("NEED_JUMP_LOGIN", true)
            .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
            .navigation()
        BookLogger.i("IPBStageSdkRouterImpl", "Navigating to Deleted Book page")
    }

    override fun toJumpManager(jumpUrl: String?) {
        // Hands the link, null included, to the same jumpDefault used by the bridge's doJump and
        // toCommJump calls.
        JumpManager.getInstance().jumpDefault(jumpUrl)
    }
}
