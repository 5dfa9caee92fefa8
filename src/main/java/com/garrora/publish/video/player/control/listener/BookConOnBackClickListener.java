/*
 * Callback, without arguments, for a tap on the back control.
 */
package com.garrora.publish.video.player.control.listener;

public interface BookConOnBackClickListener {
    void onClick();
}
