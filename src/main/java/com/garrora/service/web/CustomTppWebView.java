package com.garrora.service.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garrora.service.web.bridge.BridgeHandler;
import com.garrora.service.web.engine.tool.WebLog;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The system web view used by the photo-search pages, with a handler bridge: the page's
 * WebViewJavascriptBridge.callHandler(name, data, callbackId) reaches the BridgeHandler registered
 * under name, whose answer returns through WebViewJavascriptBridge._handleMessageFromNative.
 * Only a page on the host of the view's own url (setOwnUrl) reaches the handlers; any other page
 * is answered as for a handler that is not registered.
 */
public class CustomTppWebView extends WebView {
    private static final String TAG = "CustomTppWebView";
    private final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String ownUrl;
    volatile String pageUrl;

    public CustomTppWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CustomTppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), "_tppBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * The url the view was opened for: the pages on its host are the app's own.
     */
    public void setOwnUrl(String url) {
        ownUrl = url;
    }

    /**
     * Whether the page now shown (kept by CustomTppWebViewClient as each page starts, so that the
     * bridge's thread can read it) is on the host of the own url.
     */
    public boolean isOwnPage() {
        String own = ownUrl == null ? null : Uri.parse(ownUrl).getHost();
        String page = pageUrl;
        return own != null && page != null && own.equalsIgnoreCase(Uri.parse(page).getHost());
    }

    private void sendResponse(String callbackId, String data) {
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("responseId", callbackId);
            message.put("responseData", data);
        } catch (Exception ignored) {
        }
        String script = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(" + message + ")";
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private class NativeBridge {
        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackId) {
            BridgeHandler handler = isOwnPage() ? handlers.get(handlerName) : null;
            if (handler == null) {
                WebLog.e(TAG, "no bridge handler: " + handlerName);
                sendResponse(callbackId, null);
                return;
            }
            mainHandler.post(() -> handler.handler(data, response -> sendResponse(callbackId, response)));
        }
    }
}
