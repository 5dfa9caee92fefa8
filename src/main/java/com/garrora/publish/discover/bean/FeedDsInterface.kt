/*
 * Exposes getTopUntouchableHeight to page JavaScript and hands the JS completion handler to a
 * callback set from native code. The native side then decides when and what to reply.
 */
package com.garrora.publish.discover.bean

import android.webkit.JavascriptInterface
import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.common.web.utils.BaseDsJsInterface
import com.garrora.publish.framework.logger.BookLogger

class FeedDsInterface: BaseDsJsInterface() {
    companion object{
        private const val TAG = "FeedDsInterface"
    }
    /**
     * Null until setHandlerCallback runs, so a JS call made before then gets no reply.
     */
    private var completionHandlerCallback: ((CompletionHandler<String>) -> Unit)? = null

    fun setHandlerCallback(callback: (CompletionHandler<String>) -> Unit) {
        completionHandlerCallback = callback
    }

    /**
     * 将JS的回调交给已设置的callback处理
     */
    @JavascriptInterface
    fun getTopUntouchableHeight(res:Any?,handler: CompletionHandler<String>?){
        BookLogger.e(TAG,"getTopUntouchableHeight")
        // A call without a handler has nothing to answer, so it is ignored.
        if(handler != null){
            completionHandlerCallback?.invoke(handler)
        }
    }
}
