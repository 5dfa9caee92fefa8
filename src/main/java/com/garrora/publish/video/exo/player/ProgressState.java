package com.garrora.publish.video.exo.player;

/**
 * Sticky event: position and duration (ms) of the track playing.
 */
public class ProgressState {
    private final long progress;
    private final long duration;

    public ProgressState(long progress, long duration) {
        this.progress = progress;
        this.duration = duration;
    }

    public long getProgress() {
        return progress;
    }

    public long getDuration() {
        return duration;
    }
}
