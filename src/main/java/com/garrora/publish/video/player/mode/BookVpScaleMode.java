package com.garrora.publish.video.player.mode;

/**
 * How the picture fills the player: fit inside, fill (cropping).
 */
public enum BookVpScaleMode {
    SCALE_ASPECT_FIT,
    SCALE_ASPECT_FILL
}
