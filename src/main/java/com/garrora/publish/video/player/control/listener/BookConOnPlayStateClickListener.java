/*
 * Callback for the play state control, which the intelligent player forwards to its control view.
 */
package com.garrora.publish.video.player.control.listener;

public interface BookConOnPlayStateClickListener {
    void onPlayStateClick();
}
