/*
 * Implements the WebAliLog hooks by sending page load timings and load errors to WebCompat. A
 * timer named h5_load_duration starts when a page with a new URL begins loading and ends at the
 * next page finish. Error hooks each log a map of code, URL and (except for SSL) the message under
 * their own event name.
 */
package com.garrora.ssw.lib.web.impl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.garrora.service.web.engine.config.WebAliLog;

public class WebAliLogImpl implements WebAliLog {

    /**
     * Only a URL different from this one restarts the timer, so repeated start events for the same
     * URL are not re-timed.
     */
    private String lastUrl;
    private boolean isFirstLoad;

    @Override
    public void onPageStarted(String url) {
        if (!TextUtils.equals(lastUrl, url)) {
            lastUrl = url;
            isFirstLoad = true;
            WebCompat.startTimer("h5_load_duration");
        }
    }

    @Override
    public void onPageFinished(String url) {
        // Ends the timer at most once per started load. A finish without a matching start, or a
        // second finish, is ignored.
        if (!isFirstLoad) {
            return;
        }
        isFirstLoad = false;
        WebCompat.endTimer("h5_load_duration", "url", url);
    }

    @Override
    public void onReceivedHttpError(String url, int errorCode, String description){
        ArrayMap<String,Object> map = new ArrayMap<>();
        map.put("errorCode",errorCode);
        map.put("errorMsg",description);
        map.put("url",url);
        WebCompat.logInfo("h5_load_resource_error",map);
    }

    @Override
    public void onReceivedError(String url,int errorCode, String description) {
        ArrayMap<String,Object> map = new ArrayMap<>();
        map.put("errorCode",errorCode);
        map.put("errorMsg",description);
        map.put("url",url);
        WebCompat.logInfo("h5_load_error",map);
    }

    /**
     * Logs only code and URL, without the description. Returns true to the WebAliLog caller every
     * time.
     */
    @Override
    public boolean onReceivedSslError(String url,int errorCode, String description) {
        ArrayMap<String,Object> map = new ArrayMap<>();
        map.put("errorCode",errorCode);
        map.put("url",url);
        WebCompat.logInfo("h5_load_ssl_error",map);
        return true;
    }
}
