package com.garrora.xueersi.hybrid.api.web;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrora.service.web.CustomTppWebView;
import com.garrora.xueersi.hybrid.api.TalHybrid;
import com.garrora.xueersi.hybrid.api.bean.TalHybridConfig;

import org.json.JSONObject;

/**
 * Gives an attached page the "TalHybrid" JavaScript object: the product, environment and
 * signed-in user set up in TalHybrid. The user goes only to a page that the web view knows as its
 * own (CustomTppWebView.isOwnPage); any other page gets empty userId and token.
 */
public class TalHybridClient {
    private static final String JS_NAME = "TalHybrid";

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public static void attachWebView(WebView webView, WebViewClient client) {
        if (webView == null || !TalHybrid.isInit()) {
            return;
        }
        if (client != null) {
            webView.setWebViewClient(client);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new HybridJs(webView), JS_NAME);
    }

    public static void detachWebView(WebView webView) {
        if (webView != null) {
            webView.removeJavascriptInterface(JS_NAME);
        }
    }

    private static class HybridJs {
        private final WebView webView;

        HybridJs(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public String getInfo() {
            JSONObject info = new JSONObject();
            try {
                TalHybridConfig config = TalHybrid.getConfig();
                info.put("productId", config == null ? "" : config.getProductId());
                info.put("env", config == null ? "" : config.getTalHybridEnv().name());
                TalHybrid.HybridData data = webView instanceof CustomTppWebView && ((CustomTppWebView) webView).isOwnPage()
                        ? TalHybrid.getHybridData() : null;
                info.put("userId", data == null ? "" : data.getUserId());
                info.put("token", data == null ? "" : data.getToken());
            } catch (Exception ignored) {
            }
            return info.toString();
        }
    }
}
