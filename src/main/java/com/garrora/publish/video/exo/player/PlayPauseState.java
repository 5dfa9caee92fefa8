package com.garrora.publish.video.exo.player;

/**
 * Sticky event: whether the album player plays.
 */
public class PlayPauseState {
    private final boolean isPlay;

    public PlayPauseState(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean isPlay() {
        return isPlay;
    }
}
