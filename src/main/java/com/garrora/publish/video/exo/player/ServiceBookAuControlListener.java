/*
 * Forwards each action of a player screen's control view to the matching PlayerService call and
 * keeps no state of its own.
 */
package com.garrora.publish.video.exo.player;

import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;

/**
 * Hands the actions of a control view on the player screen to the player service.
 */
public class ServiceBookAuControlListener implements BookAuControlInterface.BookAuControlListener {

    private final PlayerService service;

    public ServiceBookAuControlListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onPlayPauseClick() {
        service.playPauseClick();
    }

    @Override
    public void onPreviousClick() {
        service.playPrevious();
    }

    @Override
    public void onNextClick() {
        service.playNext();
    }

    @Override
    public void onSeekTo(long position) {
        // service.seekTo takes an int, so the millisecond position is narrowed by a cast.
        service.seekTo((int) position);
    }

    @Override
    public void onRepeatModeChange(int repeatMode) {
        // Without an ExoAuManager the repeat-mode choice is dropped.
        if (service.getExoAuManager() != null) {
            service.getExoAuManager().setRepeatMode(repeatMode);
        }
    }
}
