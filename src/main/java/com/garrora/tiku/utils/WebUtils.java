package com.garrora.tiku.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebUtils {
    /**
     * Stops and destroys a web view, first detaching it from its parent; clearHistory also drops
     * its back history.
     */
    public static void releaseWebView(WebView webView, boolean clearHistory) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (clearHistory) {
            webView.clearHistory();
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
