package com.garrora.service.web.engine.config;

import androidx.fragment.app.FragmentActivity;

/**
 * Decides what a non-web link clicked in a page does; true when it was handled.
 */
public interface WebViewClientDelegate {
    boolean shouldOverrideUrl(int webHashCode, String url, FragmentActivity context);
}
