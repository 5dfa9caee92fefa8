/*
 * Receives a playback error described by a BookVpErrorInfo.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookVpErrorInfo;

public interface BookVpErrorListener {
    void onError(BookVpErrorInfo errorInfo);
}
