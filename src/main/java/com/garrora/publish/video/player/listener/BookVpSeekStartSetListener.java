/*
 * Reports the position and the duration at the start of a seek.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpSeekStartSetListener {
    void onSeekStart(long position, long duration);
}
