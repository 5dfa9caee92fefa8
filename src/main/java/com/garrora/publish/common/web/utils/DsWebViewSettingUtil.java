/*
 * Configures one BookWebView for a page and bridges it to the app. Builder collects the inputs and
 * build checks them. initWebView then creates the view if none was given, applies the settings,
 * installs PageClient and the title listener, and registers three JavaScript objects. It loads the
 * url with qr_code and nry_id added and the login token set as a cookie. PageClient drives the
 * status view through the shared type and loadError fields. Hybrid calls wait in pendingHybrid,
 * keyed by method name, until the HybridProtocolLayer callback answers them. destroyWebView tears
 * the view down and drops any handlers still waiting.
 */
package com.garrora.publish.common.web.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.jump.JumpUtil;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.views.dsweb.CompletionHandler;
import com.garrora.publish.common.web.bean.PreviewResourceBean;
import com.garrora.publish.common.web.hybird.HybridProtocolLayer;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sets up a BookWebView for a page: settings, login cookie, loading and error states on the
 * status view, title updates, links into the app's jump router, and the JavaScript objects the
 * page calls (the common one, the hybrid native abilities and the XS one). Built with Builder;
 * when no web view is given, one is created inside the status view.
 */
public class DsWebViewSettingUtil {
    private static final String TAG = "DsWebViewSettingUtil";

    private final Context context;
    private BookWebView dsWebView;
    private final String url;
    private final TextView titleView;
    private final MultipleStatusView statusView;
    private final WebJsCallBack webJsCallBack;
    private final String qrCode;
    /**
     * Not final because setQuestionId replaces it after build, so the page's getQuestionId always
     * reads the latest value.
     */
    private String questionId;
    /**
     * Set by initWebView and read by PageClient to decide whether loading and error states are
     * shown.
     */
    private int type;
    /**
     * onReceivedError sets this and onPageStarted clears it, so onPageFinished keeps the error
     * view instead of switching to content after a failed load.
     */
    private boolean loadError;
    /**
     * Written by PageClient as each page starts. It is volatile because the JavaScript interface
     * methods that read it through isOwnPage may run on another thread.
     */
    private volatile String currentUrl;
    /**
     * The "h5" platform makes only provider methods tagged "h5" or "all" match.
     */
    private final HybridProtocolLayer hybridProtocolLayer = new HybridProtocolLayer("h5");
    /**
     * Keyed by method name, so a second call to the same method before the first is answered
     * replaces the earlier handler. A concurrent map is used because page calls put entries and
     * the provider callback removes them.
     */
    private final Map<String, CompletionHandler<String>> pendingHybrid = new ConcurrentHashMap<>();

    private DsWebViewSettingUtil(Builder builder) {
        this.context = builder.context;
        this.dsWebView = builder.dsWebView;
        this.url = builder.url;
        this.titleView = builder.title;
        this.statusView = builder.statusView;
        this.webJsCallBack = builder.webJsCallBack;
        this.qrCode = builder.qrCode;
        this.questionId = builder.nryId;
    }

    /**
     * Same as type 0, with loading and error states shown.
     */
    public BookWebView initWebView() {
        return initWebView(0);
    }

    /**
     * type 0 shows loading and error states on the status view; type 1 (embedded pages) loads
     * quietly.
     */
    public BookWebView initWebView(int type) {
        // Stored before any load starts, so PageClient already sees it for the first page.
        this.type = type;
        if (dsWebView == null) {
            // build already rules these cases out for a new object. After destroyWebView has set
            // the view to null, calling this again creates a fresh view here.
            if (context == null || statusView == null) {
                return null;
            }
            dsWebView = new BookWebView(context);
            // Index 0 makes it the first child of the status view, so children added later draw
            // above it.
            statusView.addView(dsWebView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        WebSettings settings = dsWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setTextZoom(100);
        settings.setAllowFileAccess(false);
        // Compatibility mode lets an https page load some http resources, as the platform defines
        // that mode.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        dsWebView.setWebViewClient(new PageClient());
        dsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page without a title reports its URL as the title, so titles starting with
                // "http" leave the text unchanged.
                if (titleView != null && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    titleView.setText(title);
                }
            }
        });
        // The common methods are registered with an empty namespace. The other two objects are
        // registered under "hybrid" and "xs".
        dsWebView.addJavascriptObject(new CommonJsInterface(), "");
        dsWebView.addJavascriptObject(new HybridJsInterface(), "hybrid");
        dsWebView.addJavascriptObject(new DsXsInterface(), "xs");
        // Removes the handler waiting for that method and completes it, so each handler is
        // answered at most once. A result with no waiting handler is dropped. The lambda returns
        // Unit because it implements a Kotlin function type.
        hybridProtocolLayer.setHybridCallBack((method, data) -> {
            CompletionHandler<String> handler = pendingHybrid.remove(method);
            if (handler != null) {
                handler.complete(data);
            }
            return kotlin.Unit.INSTANCE;
        });
        // With no url nothing is loaded here.
        if (!TextUtils.isEmpty(url)) {
            String loadUrl = buildUrl();
            // The cookie is set before loadUrl so the first request already carries the token.
            setLoginCookie(loadUrl);
            dsWebView.loadUrl(loadUrl);
        }
        return dsWebView;
    }

    /**
     * Adds qr_code (URI-encoded) and nry_id (as given) only when each is non-empty and its key is
     * not already in the url. For example, with both set and the url already holding qr_code=,
     * only nry_id is added.
     */
    private String buildUrl() {
        String loadUrl = url;
        if (!TextUtils.isEmpty(qrCode) && !loadUrl.contains("qr_code=")) {
            loadUrl = UrlConfig.urlAddValue("qr_code", Uri.encode(qrCode), loadUrl);
        }
        if (!TextUtils.isEmpty(questionId) && !loadUrl.contains("nry_id=")) {
            loadUrl = UrlConfig.urlAddValue("nry_id", questionId, loadUrl);
        }
        return loadUrl;
    }

    /**
     * Skipped when there is no token or the url is not http(s). flush writes the cookie to storage
     * after it is set.
     */
    private static void setLoginCookie(String loadUrl) {
        String token = BookUserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token) || !loadUrl.startsWith("http")) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(loadUrl, "token=" + token);
        cookieManager.flush();
    }

    /**
     * Tells the page which question (nry id) is now selected.
     */
    public void setQuestionId(String questionId) {
        // Stored first so a later getQuestionId from the page agrees with what is pushed. A null
        // id reaches the page as an empty string.
        this.questionId = questionId;
        if (dsWebView != null) {
            dsWebView.callHandler("setQuestionId", new Object[]{questionId == null ? "" : questionId});
        }
    }

    public void resumeWebView() {
        if (dsWebView != null) {
            dsWebView.onResume();
        }
    }

    public void pauseWebView() {
        if (dsWebView != null) {
            dsWebView.onPause();
        }
    }

    /**
     * Tells the page whether its screen is now visible.
     */
    public void onActivityHideOrShow(boolean show) {
        if (dsWebView != null) {
            // The page receives 1 for shown and 0 for hidden through its onPageVisibility handler.
            dsWebView.callHandler("onPageVisibility", new Object[]{show ? 1 : 0});
        }
    }

    /**
     * Loading is stopped and the page blanked before the clients are detached and the view is
     * destroyed. The view is taken out of its parent before destroy. Nulling the field turns every
     * other method into a no-op. Clearing pendingHybrid means late provider answers find no
     * handler.
     */
    public void destroyWebView() {
        if (dsWebView == null) {
            return;
        }
        dsWebView.stopLoading();
        dsWebView.loadUrl("about:blank");
        dsWebView.setWebViewClient(null);
        dsWebView.setWebChromeClient(null);
        if (dsWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) dsWebView.getParent()).removeView(dsWebView);
        }
        dsWebView.removeAllViews();
        dsWebView.destroy();
        dsWebView = null;
        pendingHybrid.clear();
    }

    /**
     * Opens a link clicked in a page: app links go to the jump router, other non-web schemes to
     * the system, and web links load in place.
     */
    static boolean handleUrl(Context context, String link) {
        // Returning false lets the web view load http, https and about: links itself. A true
        // result means the app took the link.
        if (TextUtils.isEmpty(link) || link.startsWith("http") || link.startsWith("about:")) {
            return false;
        }
        Uri uri = Uri.parse(link);
        // Schemes that JumpUtil recognises as the app's own are handed to the jump router.
        if (JumpUtil.INSTANCE.checkScheme(uri.getScheme())) {
            JumpManager.getInstance().jumpDefault(link);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the platform throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            BookLogger.e(TAG, "no app for " + link);
        }
        return true;
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            return handleUrl(view.getContext(), link);
        }

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            super.onPageStarted(view, pageUrl, favicon);
            // Recorded at start, so isOwnPage judges the page now loading, including after
            // navigation to another host.
            currentUrl = pageUrl;
            loadError = false;
            if (type == 0 && statusView != null) {
                statusView.showLoading();
            }
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            // Content is shown for both types, but only after a load without errors. The host may
            // hear loadFinish both here and from the page's own loadFinish call.
            if (!loadError && statusView != null) {
                statusView.showContent();
            }
            if (webJsCallBack != null) {
                webJsCallBack.loadFinish();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            BookLogger.e(TAG, "onReceivedError " + errorCode + " " + description + " " + failingUrl);
            loadError = true;
            if (type == 0 && statusView != null) {
                statusView.showNoVideoWebError();
            }
        }
    }

    /**
     * Compares the host of the configured url with the host of currentUrl, ignoring case. Before
     * any page has started, currentUrl is null and the result is false.
     */
    private boolean isOwnPage() {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        String current = currentUrl;
        return current != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    /**
     * Hands page data on as text, for example a JSON object as its JSON string. null stays null.
     */
    private static String argString(Object data) {
        if (data == null) {
            return null;
        }
        return data.toString();
    }

    /**
     * What every page may ask of the app.
     */
    public class CommonJsInterface extends BaseDsJsInterface {
        /**
         * finish is posted to the UI thread because bridge calls may arrive off it. Nothing
         * happens when the context is not an Activity.
         */
        @JavascriptInterface
        public void closePage(Object data) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(((Activity) context)::finish);
            }
        }

        @JavascriptInterface
        public String getToken(Object data) {
            // The token and user id are given only to pages on the configured url's host. Other
            // pages get null.
            if (!isOwnPage()) {
                return null;
            }
            return BookUserManager.getInstance().getToken();
        }

        @JavascriptInterface
        public String getUserId(Object data) {
            if (!isOwnPage()) {
                return null;
            }
            return BookUserManager.getInstance().getUserid();
        }

        @JavascriptInterface
        public String getQrCode(Object data) {
            return qrCode;
        }

        @JavascriptInterface
        public String getQuestionId(Object data) {
            return questionId;
        }

        @JavascriptInterface
        public void loadFinish(Object data) {
            if (webJsCallBack != null) {
                webJsCallBack.loadFinish();
            }
        }

        /** data: {"price": int, "orderid": string} */
        @JavascriptInterface
        public void callNativePay(Object data) {
            // Ignored unless a host callback exists and data is a JSON object. Missing keys read
            // as 0 and "" through optInt and optString.
            if (webJsCallBack == null || !(data instanceof JSONObject)) {
                return;
            }
            JSONObject json = (JSONObject) data;
            webJsCallBack.callNativePay(json.optInt("price"), json.optString("orderid"));
        }

        /** data: {"orginId": string, "path": string, "type": int} */
        @JavascriptInterface
        public void callWxamp(Object data) {
            if (webJsCallBack == null || !(data instanceof JSONObject)) {
                return;
            }
            JSONObject json = (JSONObject) data;
            webJsCallBack.callWxamp(json.optString("orginId"), json.optString("path"), json.optInt("type"));
        }
    }

    /**
     * The native abilities registered with HybridProtocolLayer for H5 pages; each answers through
     * its handler with the provider's payload.
     */
    public class HybridJsInterface extends BaseDsJsInterface {
        /**
         * The handler is stored before dispatching, so a provider that answers synchronously
         * inside execute still finds it. Calls that expect no answer pass null and store nothing.
         */
        private void dispatch(String method, Object args, CompletionHandler<String> handler) {
            if (handler != null) {
                pendingHybrid.put(method, handler);
            }
            hybridProtocolLayer.dispatchNativePower(method, args);
        }

        @JavascriptInterface
        public void getStatusBarInfo(Object data, CompletionHandler<String> handler) {
            dispatch("getStatusBarInfo", null, handler);
        }

        @JavascriptInterface
        public void aesDecode(Object data, CompletionHandler<String> handler) {
            dispatch("aesDecode", argString(data), handler);
        }

        @JavascriptInterface
        public void deviceInfo(Object data, CompletionHandler<String> handler) {
            dispatch("deviceInfo", null, handler);
        }

        @JavascriptInterface
        public void requestPermission(Object data, CompletionHandler<String> handler) {
            dispatch("requestPermission", argString(data), handler);
        }

        @JavascriptInterface
        public void nativeToast(Object data) {
            dispatch("nativeToast", argString(data), null);
        }

        @JavascriptInterface
        public void doJump(Object data) {
            dispatch("doJump", argString(data), null);
        }

        @JavascriptInterface
        public void goBack(Object data) {
            dispatch("goBack", null, null);
        }

        @JavascriptInterface
        public void previewResources(Object data) {
            // Unlike the other methods, this one parses the page's data into a PreviewResourceBean
            // before dispatching instead of passing text.
            dispatch("previewResources", GsonUtil.getInstance().fromJson(argString(data), PreviewResourceBean.class), null);
        }

        @JavascriptInterface
        public void doShare(Object data) {
            dispatch("doShare", argString(data), null);
        }

        @JavascriptInterface
        public void downloadFile(Object data) {
            dispatch("downloadFile", argString(data), null);
        }

        @JavascriptInterface
        public void uploadFile(Object data) {
            dispatch("uploadFile", argString(data), null);
        }
    }

    /**
     * Every setter is optional. build decides whether the collected values are enough.
     */
    public static class Builder {
        private Context context;
        private BookWebView dsWebView;
        private String url;
        private TextView title;
        private MultipleStatusView statusView;
        private WebJsCallBack webJsCallBack;
        private String qrCode;
        private String nryId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDsWebView(BookWebView dsWebView) {
            this.dsWebView = dsWebView;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** The view that shows the page's title; null keeps the title as it is. */
        public Builder setTitle(TextView title) {
            this.title = title;
            return this;
        }

        public Builder setStatusView(MultipleStatusView statusView) {
            this.statusView = statusView;
            return this;
        }

        public Builder setWebJsCallBack(WebJsCallBack webJsCallBack) {
            this.webJsCallBack = webJsCallBack;
            return this;
        }

        public Builder setQrCode(String qrCode) {
            this.qrCode = qrCode;
            return this;
        }

        public Builder setNryId(String nryId) {
            this.nryId = nryId;
            return this;
        }

        /**
         * Null without a context, or without both a web view and a status view to put one in.
         */
        public DsWebViewSettingUtil build() {
            // With a web view but no status view, the page loads without loading or error states,
            // because every status call checks statusView for null.
            if (context == null || (dsWebView == null && statusView == null)) {
                return null;
            }
            return new DsWebViewSettingUtil(this);
        }
    }
}
