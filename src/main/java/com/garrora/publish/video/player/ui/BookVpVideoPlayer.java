/*
 * Plays a BookVpDataSource through the parent player. prepare resolves the url, either directly
 * or, for a file-id source, through the course video service. open then packs that url, the
 * auto-play, render, scale and start-time settings and the business tag into a BookPlayerBean
 * before preparing it. onStateChanged keeps the rest in step: entering PLAYING starts the
 * play-time clock, applies the stored speed and reports the first frame once per opened url;
 * leaving PLAYING adds the elapsed time to the total; the error state goes to the error listener.
 * Each completion raises a play counter that is passed to the completion listener.
 */
package com.garrora.publish.video.player.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;

import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.player.BookVideoPlayer;
import com.garrora.publish.player.bean.BookPlayerBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.control.listener.IntelOnSnapShotListener;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorListener;
import com.garrora.publish.video.player.listener.BookVpRenderingStartListener;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.google.gson.JsonObject;

/**
 * The video engine view of the player module: plays a BookVpDataSource through the app's
 * MediaPlayer-based BookVideoPlayer and adds rate, scaling, play-time counting, snapshots and the
 * module's completion, error and first-frame listeners. States are BookBasePlayer's (3 playing).
 */
public class BookVpVideoPlayer extends BookVideoPlayer {

    private static final String TAG = "BookVpVideoPlayer";

    private String businessId;
    private boolean autoPlay = true;
    private boolean openGlRender;
    /**
     * The mode maps to playerScale 1 for fill and 0 for fit, both in open and in
     * setVideoScalingMode.
     */
    private BookVpScaleMode scaleMode = BookVpScaleMode.SCALE_ASPECT_FIT;
    private float speed = 1f;
    /**
     * The latest source asked for; an async url lookup compares against it to drop replies for a
     * source that has been replaced.
     */
    private BookVpDataSource dataSource;
    /**
     * Reset by open, so the rendering-start callbacks run once per opened url.
     */
    private boolean renderingStarted;
    /**
     * Completions counted since construction; nothing in this class resets it.
     */
    private int playTimes;
    private long playTime;
    /**
     * elapsedRealtime at the start of the current playing span, or 0 when not playing.
     */
    private long playStartAt;

    private BookVpCompletionListener completionListener;
    private BookVpErrorListener errorListener;
    private BookVpRenderingStartListener renderingStartListener;
    private IntelOnSnapShotListener snapShotListener;

    public BookVpVideoPlayer(Context context) {
        super(context);
        init();
    }

    public BookVpVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnCompletedListener(() -> {
            // The completion is counted before it is reported, so the first one passes 1; play
            // time goes in whole seconds, for example 95400 ms becomes 95.
            playTimes++;
            if (completionListener != null) {
                completionListener.onCompletion(getCurrentPosition(), getDuration(), playTimes, (int) (getPlayTime() / 1000));
            }
        });
    }

    /**
     * Names the business that plays, for logs and statistics.
     */
    public void init(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Also writes into the bean of a source already set, if there is one; the field is used by
        // the next open.
        if (getPlayerBean() != null) {
            getPlayerBean().playerDataBean.isAuto = autoPlay;
        }
    }

    public void setOpenGlRender(boolean openGlRender) {
        this.openGlRender = openGlRender;
    }

    public void setVideoScalingMode(BookVpScaleMode mode) {
        this.scaleMode = mode;
        if (getPlayerBean() != null) {
            getPlayerBean().playerDataBean.playerScale = mode == BookVpScaleMode.SCALE_ASPECT_FILL ? 1 : 0;
            // Relayout happens only when a bean exists; otherwise the mode waits for the next
            // open.
            requestLayout();
        }
    }

    public BookVpDataSource getDataSource() {
        return dataSource;
    }

    /**
     * Opens the source from startTime (ms) and prepares it; auto play starts it when prepared.
     */
    public void prepare(BookVpDataSource source, long startTime) {
        dataSource = source;
        // A file-id source is first resolved to a playable url by the service, and this call
        // returns before anything opens.
        if (source != null && source.isFidPlayUrl()) {
            Api.serviceStudy(CourseAPI.class).getVideoUrl(source.getUrl()).compose(new BaseChTranformer<>()).subscribe(new BookCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject json) {
                    // Opens only if no other prepare and no onDestroy replaced dataSource in the
                    // meantime; the reply's url field is the one that plays.
                    if (dataSource == source) open(json.get("url").getAsString(), startTime);
                }

                @Override
                public void onBookFailure(BookException e) {
                    // A failed lookup goes to the error listener with code -1 and the source's own
                    // url, under the same check.
                    if (dataSource == source && errorListener != null) errorListener.onError(new BookVpErrorInfo(-1, e.getMessage(), source.getUrl(), null));
                }
            });
            return;
        }
        open(resolveUrl(source), startTime);
    }

    private void open(String url, long startTime) {
        renderingStarted = false;
        BookPlayerBean bean = new BookPlayerBean();
        bean.playerDataBean.url = url;
        bean.playerDataBean.isAuto = autoPlay;
        bean.playerDataBean.openGlRender = openGlRender;
        bean.playerDataBean.startTime = startTime;
        bean.playerDataBean.playerScale = scaleMode == BookVpScaleMode.SCALE_ASPECT_FILL ? 1 : 0;
        bean.playerDataBean.tag = businessId;
        setPlayerBean(bean);
        BookLogger.i(TAG, "prepare " + bean.playerDataBean.url);
        prepare();
    }

    public void prepare(BookVpDataSource source) {
        prepare(source, 0);
    }

    /**
     * The url to open for a source that is not a file id (a file id is looked up at the video service).
     */
    protected String resolveUrl(BookVpDataSource source) {
        return source == null ? null : source.getUrl();
    }

    public void stop() {
        // Stopping here means pausing and rewinding to 0; the source stays loaded.
        pause(false);
        seekTo(0);
    }

    public void onDestroy() {
        completionListener = null;
        errorListener = null;
        renderingStartListener = null;
        snapShotListener = null;
        // Clearing dataSource makes a pending url lookup drop its reply.
        dataSource = null;
        release();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    public float getSpeed() {
        return speed;
    }

    private void applySpeed() {
        MediaPlayer mp = getMediaPlayer();
        // Applied only to a live MediaPlayer in the playing state; otherwise the value is kept,
        // and onStateChanged applies it at the next PLAYING.
        if (mp != null && isState(STATE_PLAYING)) {
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    /**
     * Play or pause as the user's play button does.
     */
    public void switchPlayerState() {
        switchPlayerState(true);
    }

    public int getPlayerState() {
        return getCurrentState();
    }

    public long getCurrentPlayPosition() {
        return getCurrentPosition();
    }

    /**
     * Milliseconds played since the last initPlayTime.
     */
    public long getPlayTime() {
        // For example, 40000 ms already counted plus a span running for 5000 ms gives 45000.
        long running = playStartAt > 0 ? SystemClock.elapsedRealtime() - playStartAt : 0;
        return playTime + running;
    }

    public void initPlayTime() {
        playTime = 0;
        // When called during playback, the clock restarts from now instead of stopping.
        playStartAt = isState(STATE_PLAYING) ? SystemClock.elapsedRealtime() : 0;
    }

    /**
     * The frame on screen, or null when nothing is drawn yet.
     */
    public Bitmap snapShotBitmap() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextureView) {
                return ((TextureView) getChildAt(i)).getBitmap();
            }
        }
        return null;
    }

    public void setSnapShotListener(IntelOnSnapShotListener listener) {
        snapShotListener = listener;
    }

    /**
     * Captures the frame on screen and hands it to the snapshot listener (after this call).
     */
    public void snapShot() {
        Bitmap bitmap = snapShotBitmap();
        // The bitmap is taken now, and the listener is called on a later pass of the view's
        // message queue, with a width and height of 0 when there is no bitmap.
        post(() -> {
            if (snapShotListener != null) {
                snapShotListener.onGetSnapShot(bitmap, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
            }
        });
    }

    public void setOnVideoPlayerCompletionListener(BookVpCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnVideoPlayerErrorListener(BookVpErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnVideoPlayerRenderingStartListener(BookVpRenderingStartListener listener) {
        this.renderingStartListener = listener;
    }

    @Override
    protected void onFirstFrame() {
        notifyRenderingStart();
    }

    private void notifyRenderingStart() {
        // Both onFirstFrame and the PLAYING state come here; the flag limits it to one call per
        // opened url.
        if (!renderingStarted) {
            renderingStarted = true;
            onRenderingStart();
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        }
    }

    /**
     * Called once per prepared source when the first frame shows.
     */
    protected void onRenderingStart() {
    }

    @Override
    protected void onStateChanged(int oldState, int newState) {
        super.onStateChanged(oldState, newState);
        if (newState == STATE_PLAYING) {
            playStartAt = SystemClock.elapsedRealtime();
            applySpeed();
            // The engine may not report a drawn frame; playing counts as the first frame then.
            notifyRenderingStart();
        } else if (playStartAt > 0) {
            // Leaving PLAYING adds the span to the total; the playStartAt check keeps a change
            // between two non-playing states from adding anything.
            playTime += SystemClock.elapsedRealtime() - playStartAt;
            playStartAt = 0;
        }
        if (newState == STATE_ERROR && errorListener != null) {
            String url = getPlayerBean() == null ? null : getPlayerBean().playerDataBean.url;
            // Code -2 when the current bean has no url, -1 otherwise.
            errorListener.onError(new BookVpErrorInfo(TextUtils.isEmpty(url) ? -2 : -1, "play error", url, null));
        }
    }
}
