/*
 * Plays a list of audio urls one track at a time, on a new android.media.MediaPlayer for each
 * track, and mirrors its state on a BookAuControlInterface view. open() releases the previous
 * player, tells the view the new index, and prepares the next one asynchronously; the prepared
 * callback then starts playback or reports paused, depending on playWhenReady. Completion,
 * previous and next choose the following index from repeatMode. While a track plays, a progress
 * Runnable re-posts itself every 500 ms on a main-looper handler.
 */
package com.garrora.publish.video.exo.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio engine of the album player: a playlist of urls played one after another through
 * android.media.MediaPlayer, with repeat modes, rate and seeking. It reports its state to the
 * control view set with setControlView, and takes the view's actions back from it.
 */
public class BkExoAuManager implements BookAuControlInterface.BookAuControlListener {

    private static final String TAG = "BkExoAuManager";
    private static final int PROGRESS_INTERVAL = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> playlist = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private BookAuControlInterface controlView;
    /**
     * -1 means no track has been opened; viewPlayPauseClick then falls back to the first track.
     */
    private int currentIndex = -1;
    /**
     * Set only in the prepared callback and cleared on open, error and release; every call that
     * touches the player's position or rate checks it, because MediaPlayer allows those only after
     * preparation.
     */
    private boolean prepared;
    /**
     * Read when preparation finishes: true starts playback, false leaves the track loaded and
     * reports paused.
     */
    private boolean playWhenReady;
    private int repeatMode = BKRepeatModeBean.REPEAT_MODE_ALL;
    private BookAuSpeedBean speedBean = new BookAuSpeedBean(1f, "1倍速");
    private boolean debugTvShowData;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The report is skipped while nothing is prepared, but the task still re-posts, so the
            // loop runs until a removeCallbacks stops it.
            if (controlView != null && mediaPlayer != null && prepared) {
                long duration = mediaPlayer.getDuration();
                controlView.onProgressUpdate(mediaPlayer.getCurrentPosition(), duration, duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public BkExoAuManager(Context context) {
        // Keeps the application context when there is one, so the manager does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setControlView(BookAuControlInterface view) {
        this.controlView = view;
        if (view != null) {
            // Connects the view's buttons back to this manager, so one call both receives the
            // engine's state and sends the user's actions.
            view.setBookAuControlListener(this);
        }
    }

    public void setDebugTvShowData(boolean show) {
        this.debugTvShowData = show;
    }

    /**
     * Shows the current rate and repeat mode on the control view.
     */
    public void initParameter() {
        if (controlView != null) {
            controlView.onSpeedChange(speedBean);
            controlView.onRepeatModeChange(repeatMode);
        }
    }

    /**
     * Takes a new playlist; the first track is opened, and played when autoPlay.
     */
    public void prepare(List<String> urls, boolean autoPlay) {
        playlist.clear();
        if (urls != null) {
            playlist.addAll(urls);
        }
        // Reset before opening, so an empty or null list leaves no current track.
        currentIndex = -1;
        if (!playlist.isEmpty()) {
            open(0, autoPlay);
        }
    }

    public void selectMediaItem(int index) {
        // Out-of-range indexes are ignored, e.g. 5 on a 5-track list does nothing.
        if (index >= 0 && index < playlist.size()) {
            open(index, true);
        }
    }

    public void seekToPosition(int index) {
        // The argument is a track index, not a time; seek(int) is what moves within a track.
        selectMediaItem(index);
    }

    private void open(int index, boolean play) {
        // The old player is released first, so at most one MediaPlayer is held and the progress
        // loop stops.
        releasePlayer();
        currentIndex = index;
        playWhenReady = play;
        prepared = false;
        String url = playlist.get(index);
        if (debugTvShowData) {
            BookLogger.d(TAG, "open " + index + " " + url);
        }
        if (controlView != null) {
            controlView.onMediaPositionChange(index);
            // Example: index 0 of a 3-track list reports first=true, last=false; index 2 reports
            // first=false, last=true; a 1-track list reports both true.
            controlView.onMediaItemTransition(index, index == 0, index == playlist.size() - 1);
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            // A leading slash is treated as a local file path; anything else is parsed as a Uri.
            if (url != null && url.startsWith("/")) {
                player.setDataSource(url);
            } else {
                player.setDataSource(context, Uri.parse(url));
            }
            player.setOnPreparedListener(mp -> {
                prepared = true;
                // Has no effect here because the player has not started; start() applies the rate
                // once it is playing.
                applySpeed();
                if (playWhenReady) {
                    start();
                } else {
                    notifyPlayState(false);
                }
            });
            player.setOnCompletionListener(mp -> onCompletion());
            player.setOnErrorListener((mp, what, extra) -> {
                onError(what, "play error " + what + "/" + extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // Until the prepared callback runs, prepared stays false, so play and seek calls do
            // nothing and position queries return 0.
            player.prepareAsync();
        } catch (Exception e) {
            // Failures in setDataSource or listener setup take the same path as playback errors,
            // with code -1.
            onError(-1, String.valueOf(e.getMessage()));
        }
    }

    private void onCompletion() {
        // Repeat-one is checked before the list position, then advance, then wrap only under
        // repeat-all. Example with 3 tracks at index 2: ONE reopens 2, ALL opens 0, OFF stops.
        if (repeatMode == BKRepeatModeBean.REPEAT_MODE_ONE) {
            open(currentIndex, true);
        } else if (currentIndex < playlist.size() - 1) {
            open(currentIndex + 1, true);
        } else if (repeatMode == BKRepeatModeBean.REPEAT_MODE_ALL && !playlist.isEmpty()) {
            open(0, true);
        } else {
            // At the end of the list progress reports stop; the player stays prepared at its end.
            handler.removeCallbacks(progressTask);
            notifyPlayState(false);
        }
    }

    private void onError(int code, String msg) {
        BookLogger.e(TAG, "play error " + code + " " + msg);
        // Clearing prepared turns later play, seek and position calls into no-ops, so
        // viewPlayPauseClick reopens currentIndex instead.
        prepared = false;
        handler.removeCallbacks(progressTask);
        notifyPlayState(false);
        if (controlView != null) {
            controlView.onPlayError(new BKVpPlaybackException(code, msg));
        }
    }

    private void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            // The rate is set after start() because applySpeed acts only on a playing player.
            applySpeed();
            notifyPlayState(true);
            // Removing before posting keeps a single progress loop even when start runs while one
            // is already queued.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    public void pause() {
        // Cleared even while a track is still preparing, so that track opens paused.
        playWhenReady = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progressTask);
        notifyPlayState(false);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * Tries in order: pause if playing, resume a prepared track, reopen the current track (for
     * example after an error), or open the first track.
     */
    public void viewPlayPauseClick() {
        if (isPlaying()) {
            pause();
        } else if (mediaPlayer != null && prepared) {
            playWhenReady = true;
            start();
        } else if (currentIndex >= 0) {
            open(currentIndex, true);
        } else if (!playlist.isEmpty()) {
            open(0, true);
        }
    }

    public void seekToPrevious() {
        // At the first track, repeat-all wraps to the last one, e.g. index 0 of 4 tracks opens 3;
        // other modes stay where they are.
        if (currentIndex > 0) {
            open(currentIndex - 1, true);
        } else if (repeatMode == BKRepeatModeBean.REPEAT_MODE_ALL && !playlist.isEmpty()) {
            open(playlist.size() - 1, true);
        }
    }

    public void seekToNext() {
        // Also true when currentIndex is -1 and the list has tracks, so next opens track 0.
        if (currentIndex < playlist.size() - 1) {
            open(currentIndex + 1, true);
        } else if (repeatMode == BKRepeatModeBean.REPEAT_MODE_ALL && !playlist.isEmpty()) {
            open(0, true);
        }
    }

    public void seek(int ms) {
        if (mediaPlayer != null && prepared) {
            // ms is measured from the start of the current track, and the call is ignored until
            // the track is prepared.
            mediaPlayer.seekTo(ms);
        }
    }

    public void setPlaybackParameters(BookAuSpeedBean bean) {
        if (bean == null) {
            return;
        }
        // The rate is stored even when it cannot be applied yet, so the next start() uses it.
        speedBean = bean;
        applySpeed();
        if (controlView != null) {
            controlView.onSpeedChange(bean);
        }
    }

    private void applySpeed() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speedBean.speedNum));
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
        if (controlView != null) {
            controlView.onRepeatModeChange(mode);
        }
    }

    /**
     * At the last track a list-repeat ends there instead of starting over.
     */
    public void setLastMediaItemRepeatToOff() {
        // Example: at index 4 of a 5-track list under repeat-all this switches to OFF, so
        // completion stops instead of wrapping to track 0; on other tracks or modes nothing
        // changes.
        if (currentIndex == playlist.size() - 1 && repeatMode == BKRepeatModeBean.REPEAT_MODE_ALL) {
            setRepeatMode(BKRepeatModeBean.REPEAT_MODE_OFF);
        }
    }

    public boolean hasNet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network exists, not that it reaches the internet.
        return cm != null && cm.getActiveNetwork() != null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public long getCurrentPosition() {
        // Returns 0 until the track is prepared, including while it loads and after an error.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    private void notifyPlayState(boolean playing) {
        if (controlView != null) {
            controlView.onPlayStateChange(playing);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            try {
                // Any exception from reset is swallowed, so release() and the null-out still run.
                mediaPlayer.reset();
            } catch (Exception ignore) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void release() {
        releasePlayer();
        // Removes every pending post on this handler and unhooks the view; a later prepare still
        // works, but a view must be set again to see it.
        handler.removeCallbacksAndMessages(null);
        controlView = null;
    }

    @Override
    public void onPlayPauseClick() {
        viewPlayPauseClick();
    }

    @Override
    public void onPreviousClick() {
        seekToPrevious();
    }

    @Override
    public void onNextClick() {
        seekToNext();
    }

    @Override
    public void onSeekTo(long position) {
        // Narrowed to int milliseconds for MediaPlayer.seekTo.
        seek((int) position);
    }

    @Override
    public void onRepeatModeChange(int mode) {
        setRepeatMode(mode);
    }
}
