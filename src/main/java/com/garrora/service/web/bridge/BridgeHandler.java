package com.garrora.service.web.bridge;

/**
 * Handles one named call from a page's WebViewJavascriptBridge; the answer goes back through
 * function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);

    interface CallBackFunction {
        void onCallBack(String data);
    }
}
