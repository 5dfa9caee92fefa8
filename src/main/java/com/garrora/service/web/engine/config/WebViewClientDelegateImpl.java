package com.garrora.service.web.engine.config;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.util.JSUtils;

/**
 * Default link handling: other schemes (tel:, mailto:, app links) open in the app that owns them.
 */
public class WebViewClientDelegateImpl implements WebViewClientDelegate {
    @Override
    public boolean shouldOverrideUrl(int webHashCode, String url, FragmentActivity context) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        JSUtils.startActivity(context, url);
        return true;
    }
}
