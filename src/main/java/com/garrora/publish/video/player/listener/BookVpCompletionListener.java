package com.garrora.publish.video.player.listener;

public interface BookVpCompletionListener {
    /**
     * Position and duration in ms; the two ints are the play count and the seconds played.
     */
    void onCompletion(long currTime, long durationTime, int playTimes, int playSeconds);
}
