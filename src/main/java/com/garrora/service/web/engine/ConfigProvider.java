/*
 * Holds one process-wide set of web settings that the web layer reads at run time. These are the
 * debug flags taken from the build config, the page creator and URL-handling delegate with default
 * implementations, callbacks keyed by an int per WebView, a user-agent override, a core name and a
 * multi-process flag, and the hybrid switch. Setters swap values in place and getters return
 * whatever was last set. The instance is built lazily through a holder class on the first call to
 * getInstance.
 */
package com.garrora.service.web.engine;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.app.AppBuildConfig;
import com.garrora.service.web.engine.config.WebAliLog;
import com.garrora.service.web.engine.config.WebViewClientDelegate;
import com.garrora.service.web.engine.config.WebViewClientDelegateImpl;
import com.garrora.service.web.engine.config.WebViewCreator;
import com.garrora.service.web.engine.config.WebViewCreatorImpl;
import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.service.web.util.JSUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfigProvider {
    private final boolean isDebug;
    private boolean isWebDebug;
    private boolean isEnableTalHybrid = true;
    private WebViewCreator webViewCreator;
    private WebViewClientDelegate webViewClientDelegate;
    private ParamCallback paramCallback;
    private WebAliLog webAliLog;
    private String userAgent;
    /**
     * Callbacks are keyed by an int hash of a WebView, and the first callback stored under a key
     * stays until that key is removed.
     */
    private final Map<Integer, ParamCallback> paramCallbackMap = new HashMap<>();
    /**
     * Stays "x5" until setWebCore is called, which also sets isMultiProcess at the same time.
     */
    private String webCore = "x5";
    private boolean isMultiProcess;

    /**
     * Both debug flags start from the build config, but only isWebDebug can change later. An empty
     * userAgent makes getUserAgent fall back to a computed value.
     */
    private ConfigProvider() {
        isDebug = AppBuildConfig.isDebug();
        isWebDebug = AppBuildConfig.isDebug();
        userAgent = "";
        initDefaultConfig();
    }

    /**
     * The JVM runs this class's static initializer once, on first use, so the single instance is
     * created on the first getInstance call.
     */
    public static class SingleHolder {
        private static final ConfigProvider INSTANCE = new ConfigProvider();
    }

    public static ConfigProvider getInstance() {
        return SingleHolder.INSTANCE;
    }

    private void initDefaultConfig() {
        webViewCreator = new WebViewCreatorImpl();
        webViewClientDelegate = new WebViewClientDelegateImpl();
    }

    public WebViewCreator getWebViewCreator() {
        return webViewCreator;
    }

    public void setWebViewCreator(WebViewCreator webViewCreator) {
        this.webViewCreator = webViewCreator;
    }

    public void setWebViewClientDelegate(WebViewClientDelegate webViewClientDelegate) {
        this.webViewClientDelegate = webViewClientDelegate;
    }

    public WebViewClientDelegate getWebViewClientDelegate() {
        return webViewClientDelegate;
    }

    public void setParamCallback(ParamCallback paramCallback) {
        this.paramCallback = paramCallback;
    }

    /**
     * A second add under an existing key is ignored: add(7, a) then add(7, b) leaves get(7)
     * returning a until removeParamCallback(7) clears it.
     */
    public void addParamCallback(int webHashcode, ParamCallback paramCallback) {
        WebLog.e("TtSy", "addParamCallback webHashcode:" + webHashcode);
        if (!paramCallbackMap.containsKey(webHashcode)) {
            paramCallbackMap.put(webHashcode, paramCallback);
        }
    }

    /**
     * Returns null when nothing was registered under this hash or it has been removed.
     */
    public ParamCallback getParamCallback(int webHashCode) {
        WebLog.e("TtSy", "getParamCallback webHashcode:" + webHashCode);
        return paramCallbackMap.get(webHashCode);
    }

    /**
     * This callback is separate from the keyed map and is only changed by setParamCallback.
     */
    public ParamCallback getParamCallback() {
        return paramCallback;
    }

    public void removeParamCallback(int webHashCode) {
        WebLog.e("TtSy", "removeParamCallback webHashcode:" + webHashCode);
        paramCallbackMap.remove(webHashCode);
    }

    public void setWebAliLog(WebAliLog webAliLog) {
        this.webAliLog = webAliLog;
    }

    public WebAliLog getWebAliLog() {
        return webAliLog;
    }

    public void setEnableTalHybrid(boolean enableTalHybrid) {
        isEnableTalHybrid = enableTalHybrid;
    }

    public boolean isEnableTalHybrid() {
        return isEnableTalHybrid;
    }

    public void setWebCore(String webCore, boolean isMultiProcess) {
        this.webCore = webCore;
        this.isMultiProcess = isMultiProcess;
    }

    public String getWebCore() {
        return webCore;
    }

    public boolean isMultiProcess() {
        return isMultiProcess;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isWebDebug() {
        return isWebDebug;
    }

    public void setWebDebug(boolean webDebug) {
        isWebDebug = webDebug;
    }

    /**
     * Always false regardless of any other setting.
     */
    public boolean isDrawLine() {
        return false;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * A non-empty override set through setUserAgent wins. Otherwise the value is computed by
     * JSUtils on every call, passing two empty strings.
     */
    public String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(this.userAgent)) {
            return this.userAgent;
        }
        return JSUtils.getUserAgent(context, "", "");
    }

    /**
     * Both conditions must hold: an empty or null URL gives false even while the hybrid switch
     * (default true) is on.
     */
    public boolean isEnableHybrid(String mUrl) {
        return !TextUtils.isEmpty(mUrl) && isEnableTalHybrid();
    }
}
