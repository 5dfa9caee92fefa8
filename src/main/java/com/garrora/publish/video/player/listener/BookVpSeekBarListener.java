/*
 * Reports the progress value when a seek-bar drag starts and when it ends.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpSeekBarListener {
    void onSeekStart(int progress);

    void onSeekEnd(int progress);
}
