/*
 * Contract for the audio playback service: load an Album, control playback (all tracks, by index,
 * previous, next, seek and speed), read the observable PlayerState, and register or remove control
 * views that follow playback.
 */
package com.garrora.publish.video.exo.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;
import com.garrora.publish.video.exo.player.model.Album;

/**
 * <pre> 播放服务对应的接口

 * </pre>
 */
public interface IPlayerService {

    void setAlbum(@Nullable Album album, boolean combine);

    @Nullable
    Album getAlbum();
    /**
     * <pre> 播放所有音频

     * </pre>
     */
    void playAll();

    void playByIndex(int index);

    void playPauseClick();

    void playPrevious();

    void playNext();

    /**
     * The position is in milliseconds.
     */
    void seekTo(int ms);

    void setSpeed(float speed);

    @NonNull
    PlayerState getPlayerState();

    void stop();

    void addControlInterface(BookAuControlInterface controlInterface);

    void removeControlInterface(BookAuControlInterface controlInterface);

    void setLoopMode(int loopMode);

}
