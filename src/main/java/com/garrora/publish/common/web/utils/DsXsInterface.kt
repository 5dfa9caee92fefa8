/*
 * Exposes one JavaScript bridge method that logs each call and hands it to a callback shared
 * through the companion object.
 */
package com.garrora.publish.common.web.utils

import android.webkit.JavascriptInterface
import com.garrora.publish.common.callback.OpenStudyErrorBookCallback
import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.framework.logger.BookLogger

class DsXsInterface : BaseDsJsInterface() {

    companion object {
        private const val TAG = "DsXsErrorBookInterface"

        /**
         * This callback is static, so every DsXsInterface instance shares it; while it is null,
         * the bridge call only logs.
         */
        var openStudyErrorBookCallback: OpenStudyErrorBookCallback? = null
    }

    /**
     * 打开错题本
     */
    @JavascriptInterface
    fun xsWrongQuestionBookJump(data: Any?, completionHandler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xsWrongQuestionBookJump")
        openStudyErrorBookCallback?.openStudyErrorBook()
    }
}
