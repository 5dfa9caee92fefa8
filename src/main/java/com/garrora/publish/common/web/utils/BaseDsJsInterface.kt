package com.garrora.publish.common.web.utils

/**
 * Base of the objects a page can call through BookWebView.addJavascriptObject; their
 * @JavascriptInterface methods take (data) or (data, CompletionHandler).
 */
open class BaseDsJsInterface
