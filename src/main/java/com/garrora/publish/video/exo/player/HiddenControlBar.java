package com.garrora.publish.video.exo.player;

/**
 * Posted when the player service ends, so the screens hide their bottom control bar.
 */
public class HiddenControlBar {
}
