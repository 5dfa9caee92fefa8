/*
 * Static helpers for the web engine. They write the login token into the WebView cookie store and
 * key per-view settings by object identity. They also open non-web links in other apps and build
 * user-agent strings. Failures are logged or skipped rather than thrown.
 */
package com.garrora.service.web.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garrora.service.web.engine.tool.WebLog;

/**
 * Small helpers of the web engine.
 */
public class JSUtils {
    private static final String TAG = "JSUtils";

    /**
     * Puts the login token into the cookie of url's site.
     */
    public static void setCookie(Context context, String url, WebView webView, boolean debug, String token) {
        // A null or empty url or token leaves the cookies untouched.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (webView != null) {
            // Third-party cookies can only be allowed for a given view, so this step is skipped
            // when no view is passed.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // For token "abc" this stores the cookie "token=abc" for url's site.
        cookieManager.setCookie(url, "token=" + token);
        // flush writes the cookie to storage at once instead of at some later point.
        cookieManager.flush();
        if (debug) {
            WebLog.d(TAG, "cookie for " + url + ": " + cookieManager.getCookie(url));
        }
    }

    /**
     * The key under which per-web-view settings are kept.
     */
    public static int hash(Object web) {
        // identityHashCode ignores any overridden hashCode, so two equal views still get their own
        // keys. Distinct objects can still, rarely, share a value.
        return System.identityHashCode(web);
    }

    public static void startActivity(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Android needs NEW_TASK to start an activity from a context that is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            WebLog.e(TAG, "no app for " + url);
        }
    }

    /**
     * The system user agent followed by "sdkName/version" when an SDK name is given.
     */
    public static String getUserAgent(Context context, String sdkName, String version) {
        String agent;
        try {
            // getDefaultUserAgent can throw where WebView is unavailable. The JVM's http.agent
            // property, or "", is used instead.
            agent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            agent = System.getProperty("http.agent", "");
        }
        if (TextUtils.isEmpty(sdkName)) {
            return agent;
        }
        // For sdkName "ssw" and version "1.0" this gives "<agent> ssw/1.0". A null version gives
        // "<agent> ssw/".
        return agent + " " + sdkName + "/" + (version == null ? "" : version);
    }
}
