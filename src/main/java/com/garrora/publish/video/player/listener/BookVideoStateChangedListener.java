/*
 * Receives a player state change as a single int state value.
 */
package com.garrora.publish.video.player.listener;

public interface BookVideoStateChangedListener {
    void onStateChanged(int state);
}
