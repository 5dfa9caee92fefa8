/*
 * Seek bar callbacks. The intelligent player seeks only in onSeekEnd and ignores
 * onProgressChanged.
 */
package com.garrora.publish.video.player.control.listener;

public interface BookConOnSeekListener {
    void onProgressChanged(int progress);

    void onSeekStart(int progress);

    void onSeekEnd(int progress);
}
