/*
 * Error-view callbacks: the error itself, a click on the view, and a retry request.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookVpErrorInfo;

public interface BookVpErrorViewListener {
    void onError(BookVpErrorInfo errorInfo);

    void onErrorClick();

    void onReTry();
}
