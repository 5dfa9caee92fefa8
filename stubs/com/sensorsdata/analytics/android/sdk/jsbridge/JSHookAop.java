// Stand-in for the Sensors Analytics SDK's WebView hooks (called after each load, system or X5 WebView); the stand-in injects no JS bridge.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

import java.util.Map;

public class JSHookAop {
    public static void loadUrl(View webView, String url) {
    }

    public static void loadUrl(View webView, String url, Map<String, String> additionalHttpHeaders) {
    }

    public static void loadData(View webView, String data, String mimeType, String encoding) {
    }

    public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    }
}
