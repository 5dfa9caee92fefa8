/*
 * The two play states a control view can show: not playing and playing.
 */
package com.garrora.publish.video.player.control;

public enum BookConPlayState {
    NotPlaying,
    Playing
}
