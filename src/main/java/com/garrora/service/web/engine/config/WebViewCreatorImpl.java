/*
 * Default web view factory: each call builds a new TWebView from the activity, the parent view and
 * the url.
 */
package com.garrora.service.web.engine.config;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.engine.TWebView;
import com.garrora.service.web.engine.api.BaseWebView;

public class WebViewCreatorImpl implements WebViewCreator {
    @Override
    public BaseWebView createWebView(FragmentActivity context, ViewGroup parentView, String url) {
        // A new view is made on every call; no view is shared between pages.
        return new TWebView(context, parentView, url);
    }
}
