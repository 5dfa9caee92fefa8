package com.garrora.ssw.lib.web.view;

/**
 * Clicks on the SDK's web title bar.
 */
public interface OnCommonTitleCallback {
    void onBackPage();

    void onClosePage();

    void onRightViewClick();
}
