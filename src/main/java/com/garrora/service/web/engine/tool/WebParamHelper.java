/*
 * Static lookups for page loads. The per-view ParamCallback is found by the web view's identity
 * hash, and the global callback stands in when there is none. Null values are turned into empty
 * ones, so callers get an empty token or map rather than null. Hybrid, debug and user-agent
 * answers come straight from ConfigProvider.
 */
package com.garrora.service.web.engine.tool;

import android.content.Context;

import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.ParamCallback;
import com.garrora.service.web.engine.api.BaseWebView;
import com.garrora.service.web.util.JSUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads what a page load needs from the ParamCallback registered for that web view, else the
 * global one.
 */
public class WebParamHelper {

    /**
     * A null view, or a view with no registered callback, falls back to the global callback. That
     * callback may itself be null.
     */
    private static ParamCallback callbackOf(BaseWebView webView) {
        ParamCallback callback = webView == null ? null
                : ConfigProvider.getInstance().getParamCallback(JSUtils.hash(webView));
        return callback != null ? callback : ConfigProvider.getInstance().getParamCallback();
    }

    public static String getTalToken(BaseWebView webView) {
        ParamCallback callback = callbackOf(webView);
        String token = callback == null ? null : callback.getTalToken();
        // A missing callback or a null token gives "", so callers never see null.
        return token == null ? "" : token;
    }

    public static Map<String, String> getLoadUrlParams(BaseWebView webView) {
        ParamCallback callback = callbackOf(webView);
        // The callback is given the view's current url, or null when there is no view.
        Map<String, String> params = callback == null ? null
                : callback.getLoadUrlParams(webView == null ? null : webView.getUrl());
        // Null becomes a fresh empty HashMap. A map that the callback returns is passed on as it
        // is.
        return params == null ? new HashMap<>() : params;
    }

    public static boolean isEnableHybrid(String url) {
        return ConfigProvider.getInstance().isEnableHybrid(url);
    }

    public static boolean isWebDebug() {
        return ConfigProvider.getInstance().isWebDebug();
    }

    public static String getUseAgent(Context context, BaseWebView webView) {
        return " " + ConfigProvider.getInstance().getUserAgent(context);
    }
}
