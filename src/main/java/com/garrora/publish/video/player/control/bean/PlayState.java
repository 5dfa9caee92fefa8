/*
 * The play state shown by the intelligent control view, which BookVpIntelVideoPlayer sets from the
 * engine's states.
 */
package com.garrora.publish.video.player.control.bean;

public enum PlayState {
    NotPlaying,
    Playing
}
