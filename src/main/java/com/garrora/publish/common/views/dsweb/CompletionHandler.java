package com.garrora.publish.common.views.dsweb;

/**
 * Answers one asynchronous JavaScript call made through BookWebView. complete ends the call;
 * setProgressData sends an intermediate value and keeps it open.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
