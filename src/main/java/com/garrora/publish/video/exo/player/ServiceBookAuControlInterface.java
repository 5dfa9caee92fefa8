/*
 * Relays the playback engine's callbacks to the player service's shared state and to every
 * registered control view. Each callback first updates PlayerState through postValue, so it may be
 * called off the main thread. For play state, progress and track changes it also posts a sticky
 * EventBus event, which subscribers that register later still receive. Then it forwards the call
 * to the controls. addControlInterface replays the current repeat modes, rate and play state, so a
 * view registered after those events still starts in sync.
 */
package com.garrora.publish.video.exo.player;

import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;
import com.garrora.publish.video.exo.player.model.Album;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The player service's side of the engine: keeps PlayerState, posts the sticky AlbumData,
 * PlayPauseState and ProgressState events, refreshes the notification and passes every engine
 * event on to the control views of open player screens.
 */
public class ServiceBookAuControlInterface implements BookAuControlInterface {

    private final PlayerService service;
    /**
     * Control views of open player screens, without duplicates and in registration order.
     */
    private final List<BookAuControlInterface> controls = new ArrayList<>();
    private BookAuControlListener listener;
    /**
     * Last list passed to setRepeatModes, kept so it can be replayed to controls registered later;
     * it is null until the engine sends one.
     */
    private List<BKRepeatModeBean> repeatModes;

    public ServiceBookAuControlInterface(PlayerService service) {
        this.service = service;
    }

    public void addControlInterface(BookAuControlInterface control) {
        // Null and already-registered controls are ignored, so a screen may call this again
        // without getting the replay twice.
        if (control != null && !controls.contains(control)) {
            controls.add(control);
            if (repeatModes != null) {
                control.setRepeatModes(repeatModes);
            }
            BookAuSpeedBean speed = service.getPlayerState().speedMode.getValue();
            if (speed != null) {
                control.onSpeedChange(speed);
            }
            Boolean pause = service.getPlayerState().isPause.getValue();
            // A missing pause value counts as paused: isPause true or null both send
            // onPlayStateChange(false).
            control.onPlayStateChange(pause != null && !pause);
        }
    }

    public void removeControlInterface(BookAuControlInterface control) {
        controls.remove(control);
    }

    @Override
    public void setBookAuControlListener(BookAuControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayStateChange(boolean isPlaying) {
        service.getPlayerState().isPause.postValue(!isPlaying);
        EventBus.getDefault().postSticky(new PlayPauseState(isPlaying));
        PlayerNotification.INSTANCE.showNotification();
        // Loops over a copy so a control may register or unregister during the callback without a
        // ConcurrentModificationException.
        for (BookAuControlInterface c : new ArrayList<>(controls)) c.onPlayStateChange(isPlaying);
    }

    @Override
    public void onProgressUpdate(long position, long bufferedPosition, long duration) {
        // The buffered position goes only to the controls; the sticky event carries just the
        // position and duration.
        EventBus.getDefault().postSticky(new ProgressState(position, duration));
        for (BookAuControlInterface c : new ArrayList<>(controls)) c.onProgressUpdate(position, bufferedPosition, duration);
    }

    @Override
    public void onMediaPositionChange(int position) {
        // A negative index leaves the state and AlbumData untouched but is still forwarded to the
        // controls below.
        if (position >= 0) {
            service.getPlayerState().currentPosition.postValue(position);
            service.getPlayerState().title.postValue(service.getTitle(position));
            Album album = service.getAlbum();
            if (album != null) {
                // The album's index is set before the event is posted, so subscribers reading
                // album.currentIndex see the same position that AlbumData carries.
                album.currentIndex = position;
                EventBus.getDefault().postSticky(new AlbumData(album, position));
            }
        }
        for (BookAuControlInterface c : new ArrayList<>(controls)) c.onMediaPositionChange(position);
    }

    @Override
    public void onMediaItemTransition(int currentPosition, boolean isFirstItem, boolean isLastItem) {
        for (BookAuControlInterface c : new ArrayList<>(controls)) c.onMediaItemTransition(currentPosition, isFirstItem, isLastItem);
    }

    @Override
    public void onSpeedChange(BookAuSpeedBean speedBean) {
        service.getPlayerState().speedMode.postValue(speedBean);
        for (BookAuControlInterface c : new ArrayList<>(controls)) c.onSpeedChange(speedBean);
    }

    @Override
    public void onRepeatModeChange(int repeatMode) {
        for (BookAuControlInterface c : new ArrayList<>(controls)) c.onRepeatModeChange(repeatMode);
    }

    @Override
    public void setRepeatModes(List<BKRepeatModeBean> modes) {
        this.repeatModes = modes;
        for (BookAuControlInterface c : new ArrayList<>(controls)) c.setRepeatModes(modes);
    }

    @Override
    public void onPlayError(BKVpPlaybackException exception) {
        for (BookAuControlInterface c : new ArrayList<>(controls)) c.onPlayError(exception);
    }
}
