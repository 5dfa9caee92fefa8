/*
 * Callback for a replay request, which the intelligent player passes on to its control view.
 */
package com.garrora.publish.video.player.control.listener;

public interface IntelOnReplayListener {
    void onReplay();
}
