/*
 * Callback for the audio button, which passes a play flag.
 */
package com.garrora.publish.video.player.control.listener;

public interface BookConOnPlayAudioClickListener {
    void onAudioStateClick(boolean play);
}
