/*
 * Callback, without arguments, for when the playback speed changes.
 */
package com.garrora.publish.video.player.control.listener;

public interface BookConSpeedChangeListener {
    void onSpeedChange();
}
