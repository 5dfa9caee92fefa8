/*
 * Callback, without arguments, for a tap on the anthology control.
 */
package com.garrora.publish.video.player.control.listener;

public interface BookConVideoAnthologyListener {
    void onClick();
}
