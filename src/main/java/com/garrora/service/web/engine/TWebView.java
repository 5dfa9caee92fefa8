/*
 * Puts a platform WebView behind the BaseWebView API. The constructor builds the view, places it
 * in the parent, and installs settings, a page client, a chrome client, a download listener and,
 * when enabled, the hybrid client. Load calls go to the view and are mirrored to JSHookAop, while
 * page events are passed on to the inherited mCallback and webClientHelp. File-chooser callbacks
 * wait in fields until onActivityResult or resetFilePathCallback answers them once and clears
 * them. onDestroy detaches and releases the view, then drops the reference.
 */
package com.garrora.service.web.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.garrora.service.web.CustomTppWebView;
import com.garrora.service.web.CustomTppWebViewClient;
import com.garrora.service.web.bridge.BridgeHandler;
import com.garrora.service.web.bridge.BridgeUtil;
import com.garrora.service.web.engine.api.BaseWebView;
import com.garrora.service.web.engine.api.ValueProxyCallback;
import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.service.web.engine.tool.WebParamHelper;
import com.garrora.service.web.util.JSUtils;
import com.garrora.service.web.util.ScreenShotUtils;
import com.garrora.tiku.utils.WebUtils;
import com.garrora.xueersi.hybrid.api.web.TalHybridClient;

import java.util.Map;

public class TWebView extends BaseWebView {
    private static final String TAG = "TWebView";
    /**
     * Set to null by onDestroy, after which none of the forwarding methods have a view to call.
     */
    private CustomTppWebView webView;
    /**
     * Non-null only while a full-screen custom view is showing; onBackPress uses it to leave that
     * view.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Pending chooser answer in the single-Uri form used by openFileChooser; cleared once
     * answered.
     */
    private ValueCallback<Uri> mFilePathCallback4;
    /**
     * Pending chooser answer in the Uri array form used by onShowFileChooser; cleared once
     * answered.
     */
    private ValueCallback<Uri[]> mFilePathCallback5;

    public TWebView(FragmentActivity context, ViewGroup parentView, String url) {
        super(context, url);
        // The view is built with the application context, while page-facing work uses the
        // inherited mContext.
        webView = new CustomTppWebView(context.getApplicationContext());
        webView.setOwnUrl(url);
        // The parent is emptied first so this view is its only child and fills it.
        parentView.removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parentView.addView(webView, params);
        setWebSetting();
        setWebViewClient();
        setWebChromeClient();
        setDownloadListener();
        // The listener consumes long presses on API 23 and below and lets them through from API 24
        // up: SDK 23 returns true and SDK 24 returns false.
        webView.setOnLongClickListener(v -> Build.VERSION.SDK_INT <= Build.VERSION_CODES.M);
        // Must run after setWebViewClient, because attachWebView is handed the client that
        // getWebViewClient now returns.
        if (WebParamHelper.isEnableHybrid(mUrl)) {
            TalHybridClient.attachWebView(webView,webView.getWebViewClient());
        }
    }

    /**
     * Reports the back press as handled only when it closes a full-screen custom view; otherwise
     * the caller decides what back does.
     */
    @Override
    public boolean onBackPress() {
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            return true;
        }
        return false;
    }

    @Override
    public void reloadCookies() {
        // Same cookie step that loadUrl(String) runs, for the page URL given at construction.
        JSUtils.setCookie(mContext, mUrl, webView, ConfigProvider.getInstance().isDebug(), WebParamHelper.getTalToken(this));
    }

    @Override
    public void setWebBackground(int id) {
        webView.setBackgroundColor(id);
    }

    @Override
    public Bitmap snapBitmap(int width, int height) {
        return ScreenShotUtils.webViewConvert(webView, width, height);
    }

    /**
     * Cookies are set for the construction URL mUrl rather than the url argument, and the request
     * then carries header params from WebParamHelper.
     */
    @Override
    public void loadUrl(String url) {
        JSUtils.setCookie(mContext, mUrl, webView, ConfigProvider.getInstance().isDebug(), WebParamHelper.getTalToken(this));
        Map<String, String> params = WebParamHelper.getLoadUrlParams(this);
        webView.loadUrl(url, params);
        // JSHookAop receives the same URL and headers right after the view starts loading.
        JSHookAop.loadUrl(webView, url, params);
    }

    /**
     * Unlike the one-argument form, this sets no cookies and adds no default params; only the
     * caller's headers are sent.
     */
    @Override
    public void loadUrl(String url, Map<String, String> headParams) {
        webView.loadUrl(url, headParams);
        JSHookAop.loadUrl(webView, url, headParams);
    }

    @Override
    public void loadData(String html, String mimeType, String encoding) {
        webView.loadData(html, mimeType, encoding);
        JSHookAop.loadData(webView, html, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        JSHookAop.loadDataWithBaseURL(webView, baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void registerHandler(String handlerName, BridgeHandler handler) {
        webView.registerHandler(handlerName, handler);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void evaluateJavascript(String funcName, ValueProxyCallback<String> values) {
        // The adapter lets callers pass a null callback, in which case the script result is
        // dropped.
        webView.evaluateJavascript(funcName, value -> {
            if (values != null) {
                values.onReceiveValue(value);
            }
        });
    }

    @Override
    public FragmentActivity getContext() {
        return mContext;
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    /**
     * The hybrid detach uses the same mUrl check as the constructor, so it runs only when
     * attachWebView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (WebParamHelper.isEnableHybrid(mUrl)) {
            TalHybridClient.detachWebView(webView);
        }
        WebUtils.releaseWebView(webView, true);
        webView = null;
    }

    /**
     * A download is handed to JSUtils.startActivity as a URL, and an empty URL does nothing.
     */
    private void setDownloadListener() {
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            WebLog.d(TAG, "onDownloadStart:" + url);
            if (!TextUtils.isEmpty(url)) {
                JSUtils.startActivity(mContext, url);
            }
        });
    }

    private void setWebViewClient() {
        webView.setWebViewClient(new CustomTppWebViewClient(webView) {

            @Override
            protected boolean handleCommonUrl(WebView view, String url) {
                // The configured delegate decides whether the URL is handled, receiving this
                // instance's JSUtils hash and the context.
                return ConfigProvider.getInstance().getWebViewClientDelegate().shouldOverrideUrl(JSUtils.hash(TWebView.this), url, mContext);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // super runs first, then the page listener, then webClientHelp; the same order is
                // used in onPageFinished.
                super.onPageStarted(view, url, favicon);
                WebLog.i(TAG, "onPageStarted:" + url);
                if (mCallback != null) {
                    mCallback.onPageStarted();
                }
                webClientHelp.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebLog.i(TAG, "onPageFinished:" + url);
                if (mCallback != null) {
                    mCallback.onPageFinished();
                }
                webClientHelp.onPageFinished(url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                WebLog.e(TAG, "onReceivedHttpError: " + errorResponse.getStatusCode() + " url:" + request.getUrl());
                // webClientHelp receives the request URL, status code and reason phrase of every
                // failing response.
                webClientHelp.onReceivedHttpError(request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebLog.e(TAG, "onReceivedError:" + errorCode + " msg:" + description + " failingUrl:" + failingUrl);
                if (mCallback != null) {
                    mCallback.onPageLoadError(errorCode, description);
                }
                webClientHelp.onReceivedError(failingUrl, errorCode, description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                WebLog.e(TAG, "onReceivedSslError:" + error + " errorCode:" + error.getPrimaryError());
                // webClientHelp gets the URL and primary error with an empty description. A true
                // answer continues the load, and false leaves the default handling to super.
                if (webClientHelp.onReceivedSslError(error.getUrl(), error.getPrimaryError(), "")) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }
        });
    }

    private void setWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (mCallback != null) {
                    mCallback.onProgressChanged(progress);
                }
                // Each time progress reports 100, the bridge script file is injected into the
                // page.
                if (progress == 100) {
                    BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mCallback != null) {
                    mCallback.onReceivedTitle(view.getUrl(), title);
                }
            }

            // Without @Override, these overloads only store the single-Uri callback and open the
            // picker; the three-argument form further down does the same.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mFilePathCallback4 = valueCallback;
                showImgSelectDialog();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mFilePathCallback4 = valueCallback;
                showImgSelectDialog();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                mFilePathCallback4 = uploadFile;
                showImgSelectDialog();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                handleFileChooserAbove5(filePathCallback, fileChooserParams);
                return true;
            }

            // The callback is kept for onBackPress and the page view is hidden while the custom
            // view is shown.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                mCustomViewCallback = callback;
                webView.setVisibility(View.GONE);
                if (mCallback != null) {
                    mCallback.onShowCustomView(view);
                }
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                // Only super is called on this path, so mCustomViewCallback is not set and
                // onBackPress returns false.
                super.onShowCustomView(view, requestedOrientation, callback);
            }

            // Undoes onShowCustomView: the listener is told, the callback is dropped and the page
            // is shown again.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (mCallback != null) {
                    mCallback.onHideCustomView();
                }
                mCustomViewCallback = null;
                webView.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Text zoom is fixed at 100 regardless of system font size, and media may play without a tap.
     * Mixed content is set only on API 21 and up, where that setting exists. The user agent is the
     * default string with WebParamHelper's suffix appended.
     */
    private void setWebSetting() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setAppCachePath(mContext.getDir("cache", Context.MODE_PRIVATE).getPath());
        WebView.setWebContentsDebuggingEnabled(WebParamHelper.isWebDebug());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setUserAgentString(webSettings.getUserAgentString() + WebParamHelper.getUseAgent(mContext, this));
    }

    private void handleFileChooserAbove5(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mFilePathCallback5 = filePathCallback;
        // acceptTypes is replaced only by a non-empty array; otherwise the value from earlier
        // stays in place.
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            acceptTypes = fileChooserParams.getAcceptTypes();
        }
        showImgSelectDialog();
    }

    /**
     * Each pending callback gets null and is cleared, so the web page's file request ends without
     * a file.
     */
    @Override
    protected void resetFilePathCallback() {
        if (mFilePathCallback5 != null) {
            mFilePathCallback5.onReceiveValue(null);
            mFilePathCallback5 = null;
        }
        if (mFilePathCallback4 != null) {
            mFilePathCallback4.onReceiveValue(null);
            mFilePathCallback4 = null;
        }
    }

    /**
     * A non-OK result cancels only the chooser and camera requests; other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSER || requestCode == REQUEST_CODE_CAMERA) {
                resetFilePathCallback();
            }
            return;
        }

        // REQUEST_CODE_CHOOSER: file picked from the chooser, REQUEST_CODE_CAMERA: photo taken with the camera
        switch (requestCode) {
            case REQUEST_CODE_CHOOSER:
                // Chooser results may come without an Intent, in which case null is passed on as
                // no file.
                onFileChooseCallback(data == null ? null : data.getData());
                break;
            case REQUEST_CODE_CAMERA:
                // The camera case reads mImageUri instead of the Intent.
                onFileChooseCallback(mImageUri);
                break;
            default:
                break;
        }
    }

    /**
     * Both pending forms are answered. The array form gets new Uri[]{uri} for a file and null when
     * uri is null, and each field is cleared after use.
     */
    private void onFileChooseCallback(Uri uri) {
        if (mFilePathCallback4 != null) {
            mFilePathCallback4.onReceiveValue(uri);
            mFilePathCallback4 = null;
        }
        if (mFilePathCallback5 != null) {
            if (uri != null) {
                mFilePathCallback5.onReceiveValue(new Uri[]{uri});
            } else {
                mFilePathCallback5.onReceiveValue(null);
            }
            mFilePathCallback5 = null;
        }
    }
}
