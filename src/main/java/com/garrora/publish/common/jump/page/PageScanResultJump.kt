/*
 * Forwards a scanned code from the jump parameters to the scan result screen, together with the
 * scan web URL from H5WebConfig. With no code it only logs the raw parameters and does nothing
 * else.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.logger.BookLogger

/**
 * Opens the scan result screen for the scanned code in the "san_result" parameter.
 */
class PageScanResultJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val code = jumpBean.paramObj?.optString("san_result").orEmpty()
        if (code.isEmpty()) {
            BookLogger.e("PageScanResultJump", "san_result is empty: ${jumpBean.parameters}")
            return
        }
        // The scan URL is read from H5WebConfig again on every jump, and the result screen
        // receives it alongside the raw code.
        ARouter.getInstance().build("/course/BookScanResultMainActivity")
            .withString("san_result", code)
            .withString("web_url_load_key", H5WebConfig.getScanUrl())
            .navigation()
    }
}
