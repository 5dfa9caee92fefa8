package com.garrora.service.web.engine.config;

/**
 * Receives page load events for logging; onReceivedSslError returns true to continue past the
 * certificate error.
 */
public interface WebAliLog {
    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedHttpError(String url, int errorCode, String description);

    void onReceivedError(String url, int errorCode, String description);

    boolean onReceivedSslError(String url, int errorCode, String description);
}
