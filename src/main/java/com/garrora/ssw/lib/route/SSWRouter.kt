package com.garrora.ssw.lib.route

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.garrora.ssw.lib.SLog
import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.ssw.lib.search.take.TakePhotoActivity
import com.garrora.tiku.utils.ToastUtils

/**
 * Opens the SDK's pages by link: ssw://client/<page>?<params>. Pages the SDK lacks go to the
 * host's link hook.
 */
object SSWRouter {
    private const val SCHEME = "ssw"
    private const val PAGE_CAMERA = "/cameraPage"

    /** The camera page's photos (TakePhotoActivity.EXTRA_PHOTOS) come back to the opening page under this code. */
    const val REQUEST_CAMERA_PAGE = 0x5301

    @JvmStatic
    fun routerTo(context: Activity, url: String) {
        SLog.d("TtSy", "routerTo $url")
        val uri = Uri.parse(url)
        if (uri.scheme == SCHEME && uri.path == PAGE_CAMERA) {
            val intent = Intent(context, TakePhotoActivity::class.java)
            uri.queryParameterNames.forEach { intent.putExtra(it, uri.getQueryParameter(it)) }
            context.startActivityForResult(intent, REQUEST_CAMERA_PAGE)
            return
        }
        if (!CommonUtils.schemeTo(context, url)) {
            ToastUtils.showShort("暂不支持打开该页面")
        }
    }
}
