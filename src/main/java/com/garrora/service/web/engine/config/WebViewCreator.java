package com.garrora.service.web.engine.config;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.engine.api.BaseWebView;

/**
 * Makes the web view for a page inside parentView.
 */
public interface WebViewCreator {
    BaseWebView createWebView(FragmentActivity context, ViewGroup parentView, String url);
}
