package com.garrora.publish.video.player.ui;

/**
 * Told when the player resets its state (isRelease: the playback was released).
 */
public interface BookVpVideoPlayerListener {
    void resetStatus(boolean isRelease);
}
