package com.garrora.service.web;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links inside the web view and hands every other scheme to handleCommonUrl; tells the
 * web view which page it shows.
 */
public class CustomTppWebViewClient extends WebViewClient {
    protected final CustomTppWebView webView;

    public CustomTppWebViewClient(CustomTppWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        return handleCommonUrl(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.pageUrl = url;
    }

    /**
     * A link with another scheme; true when it was handled outside the page.
     */
    protected boolean handleCommonUrl(WebView view, String url) {
        return false;
    }
}
