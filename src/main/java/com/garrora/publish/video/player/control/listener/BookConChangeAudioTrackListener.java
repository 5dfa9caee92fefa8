/*
 * Callback for a tap on the audio track control, with no arguments.
 */
package com.garrora.publish.video.player.control.listener;

public interface BookConChangeAudioTrackListener {
    void onClick();
}
