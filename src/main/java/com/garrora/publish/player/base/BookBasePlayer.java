/*
 * Plays one video at a time with android.media.MediaPlayer, drawing onto a TextureView child, and
 * tracks a seven-value state from IDLE to COMPLETED. prepare builds a fresh MediaPlayer from the
 * bean's url. Its callbacks drive setState, which runs the onStateChanged hook and then notifies
 * the state listeners, and they also notify the prepared and completed listeners. start, seekTo
 * and the position getters use the engine only in a playable state; before that, seekTo saves the
 * position as the bean's startTime for the next prepare. The surface may arrive before or after
 * the engine, and both paths attach it. release frees the engine, the surface and all listeners.
 */
package com.garrora.publish.player.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.player.bean.BookPlayerBean;
import com.garrora.publish.player.listener.IBookPlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Video playback through android.media.MediaPlayer drawn on a TextureView, with a small state
 * machine (see IBookPlayerListener.OnStateChangeListener) and listener lists.
 */
public class BookBasePlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * States are compared with == throughout. canPlay treats PREPARED, PLAYING, PAUSED and
     * COMPLETED as the states in which the engine can be driven.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_COMPLETED = 6;

    private static final String TAG = "BookBasePlayer";

    /**
     * Supplies url, startTime, isAuto, volume and playerScale. seekTo, retry and setVolume also
     * write startTime, isAuto and volume back into its playerDataBean.
     */
    protected BookPlayerBean mPlayerBean;
    private MediaPlayer mMediaPlayer;
    private final TextureView mTextureView;
    /**
     * Wraps the TextureView's SurfaceTexture. It is null until the texture is available, and null
     * again after the texture is destroyed or the player is released.
     */
    private Surface mSurface;
    private int mCurrentState = STATE_IDLE;
    /**
     * The state before the last change, as passed to the hook and the listeners.
     */
    private int mOldState = STATE_IDLE;
    /**
     * This and the two timing fields below hold SystemClock.elapsedRealtime milliseconds, and they
     * are reset at every prepare.
     */
    private long mPrepareStartTime;
    private long mPrepareEndTime;
    private long mFirstFrameTime;
    /**
     * Applied to both channels of every new engine, and seeded from the bean in setPlayerBean.
     */
    private float mVolume = 1f;
    /**
     * The last size the engine reported. It stays 0 until then, which leaves the TextureView at
     * its MATCH_PARENT size in onMeasure.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Set by a user pause; a non-forced resume keeps such a player paused.
     */
    private boolean mPausedByUser;

    /**
     * These lists reject null and duplicates. Each is copied before a notification, so a listener
     * may add or remove listeners while it is being called.
     */
    private final List<IBookPlayerListener.OnPreparedListener> mPreparedListeners = new ArrayList<>();
    private final List<IBookPlayerListener.OnCompletedListener> mCompletedListeners = new ArrayList<>();
    private final List<IBookPlayerListener.OnStateChangeListener> mStateListeners = new ArrayList<>();

    public BookBasePlayer(@NonNull Context context) {
        this(context, null);
    }

    public BookBasePlayer(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TextureView is added as the first child, so views added later draw above it.
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The engine while one is open (between prepare and release), else null.
     */
    protected MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public BookPlayerBean getPlayerBean() {
        return mPlayerBean;
    }

    /**
     * Only volume is copied here. The url, startTime and isAuto are read at prepare time, so a new
     * bean takes effect on the next prepare.
     */
    public void setPlayerBean(BookPlayerBean playerBean) {
        mPlayerBean = playerBean;
        if (playerBean != null) {
            mVolume = playerBean.playerDataBean.volume;
        }
    }

    /**
     * Opens the bean's url and prepares it asynchronously; auto beans start when prepared.
     */
    public void prepare() {
        setState(STATE_PREPARING); // each try, a retry after an error too, changes state, so a failed one is heard
        // A missing bean or empty url fails before any engine is built.
        if (mPlayerBean == null || TextUtils.isEmpty(mPlayerBean.playerDataBean.url)) {
            setState(STATE_ERROR);
            return;
        }
        // Drops the engine from any earlier try, so only one MediaPlayer exists at a time.
        releaseMediaPlayer();
        mPrepareStartTime = SystemClock.elapsedRealtime();
        // The timing values restart with each try, so getFirstFrameTime and getPrepareEndTime
        // describe the latest one.
        mPrepareEndTime = 0;
        mFirstFrameTime = 0;
        MediaPlayer player = new MediaPlayer();
        // Stored before setup, so an engine whose setup throws is still freed by the next
        // releaseMediaPlayer.
        mMediaPlayer = player;
        try {
            String url = mPlayerBean.playerDataBean.url;
            // A leading slash is taken as a local file path; anything else is passed through
            // Uri.parse with the context.
            if (url.startsWith("/")) {
                player.setDataSource(url);
            } else {
                player.setDataSource(getContext(), Uri.parse(url));
            }
            // If the surface is not ready yet, onSurfaceTextureAvailable attaches it later.
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.setVolume(mVolume, mVolume);
            player.setOnPreparedListener(mp -> onMediaPrepared());
            // Sets COMPLETED before telling the completed listeners, so they see the final state.
            player.setOnCompletionListener(mp -> {
                setState(STATE_COMPLETED);
                for (IBookPlayerListener.OnCompletedListener l : new ArrayList<>(mCompletedListeners)) {
                    l.onCompleted();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                BookLogger.e(TAG, "play error what=" + what + " extra=" + extra);
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.setOnInfoListener((mp, what, extra) -> {
                // Only the first rendering start of a try counts. For example, prepare at 1000 ms
                // and a first frame at 1350 ms give mFirstFrameTime 350.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mFirstFrameTime == 0) {
                    mFirstFrameTime = SystemClock.elapsedRealtime() - mPrepareStartTime;
                    onFirstFrame();
                }
                return false;
            });
            // A new video size triggers a relayout, so onMeasure can refit the TextureView.
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            });
            // Runs asynchronously: onMediaPrepared follows from the prepared callback, and later
            // failures come through the error listener.
            player.prepareAsync();
        } catch (Exception e) {
            // Exceptions during setup, such as a bad path or URI, end this try in ERROR.
            BookLogger.e(TAG, "prepare error " + e);
            setState(STATE_ERROR);
        }
    }

    private void onMediaPrepared() {
        mPrepareEndTime = SystemClock.elapsedRealtime();
        // startTime is in milliseconds and may hold a position that seekTo saved before the engine
        // was ready.
        long startTime = mPlayerBean == null ? 0 : mPlayerBean.playerDataBean.startTime;
        if (startTime > 0) {
            mMediaPlayer.seekTo((int) startTime);
        }
        setState(STATE_PREPARED);
        for (IBookPlayerListener.OnPreparedListener l : new ArrayList<>(mPreparedListeners)) {
            l.onPrepared();
        }
        // The state is checked again because a prepared listener may have changed it. For example,
        // pause moves PREPARED to PAUSED, which cancels the auto start.
        if (mPlayerBean != null && mPlayerBean.playerDataBean.isAuto && mCurrentState == STATE_PREPARED) {
            start();
        }
    }

    /**
     * Called once the first video frame is drawn.
     */
    protected void onFirstFrame() {
    }

    public void start() {
        // Does nothing before the engine is prepared. An early call is not queued; only isAuto
        // starts playback after preparing.
        if (mMediaPlayer == null || !canPlay()) {
            return;
        }
        // Any start clears the user-pause mark, so a later non-forced resume works again.
        mPausedByUser = false;
        mMediaPlayer.start();
        setState(STATE_PLAYING);
    }

    public void pause() {
        pause(true);
    }

    /**
     * byUser marks a pause that only a forced resume undoes.
     */
    public void pause(boolean byUser) {
        // Acts only in PLAYING or PREPARED. In any other state nothing changes, including
        // mPausedByUser.
        if (mMediaPlayer != null && (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARED)) {
            // In PREPARED the engine is not yet playing, so only the state changes, which also
            // turns off a pending auto start.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            mPausedByUser = byUser;
            setState(STATE_PAUSED);
        }
    }

    public void resume(boolean force) {
        // A user-paused player stays paused unless forced. For example, resume(false) after the
        // user taps pause returns here.
        if (mPausedByUser && !force) {
            return;
        }
        // ERROR or IDLE rebuilds the engine, while PREPARED, PAUSED and COMPLETED start directly.
        // PREPARING and PLAYING are left alone.
        if (mCurrentState == STATE_ERROR || mCurrentState == STATE_IDLE) {
            prepare();
        } else if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_PLAYING) {
            start();
        }
    }

    /**
     * Toggles play and pause; byUser as for pause.
     */
    public void switchPlayerState(boolean byUser) {
        if (mCurrentState == STATE_PLAYING) {
            pause(byUser);
        } else if (mCurrentState == STATE_COMPLETED) {
            seekTo(0);
            start();
        } else {
            // Any other state resumes with force, so even a user-paused player plays again.
            resume(true);
        }
    }

    /**
     * Plays again after an error (or after the mobile-network prompt).
     */
    public void retry() {
        // With no engine, or in ERROR or IDLE, isAuto is forced on so the fresh prepare starts
        // playback without another call.
        if (mCurrentState == STATE_ERROR || mCurrentState == STATE_IDLE || mMediaPlayer == null) {
            if (mPlayerBean != null) {
                mPlayerBean.playerDataBean.isAuto = true;
            }
            prepare();
        } else {
            // Otherwise the current engine is reused, and start runs only if the state allows it.
            start();
        }
    }

    public void seekTo(long position) {
        // When the engine cannot seek yet, the position is saved as startTime and applied in
        // onMediaPrepared. MediaPlayer takes int milliseconds, hence the cast.
        if (mMediaPlayer != null && canPlay()) {
            mMediaPlayer.seekTo((int) position);
        } else if (mPlayerBean != null) {
            mPlayerBean.playerDataBean.startTime = position;
        }
    }

    private boolean canPlay() {
        return mCurrentState == STATE_PREPARED || mCurrentState == STATE_PLAYING
                || mCurrentState == STATE_PAUSED || mCurrentState == STATE_COMPLETED;
    }

    public long getDuration() {
        // Outside the playable states these getters return 0 instead of querying the engine.
        return mMediaPlayer != null && canPlay() ? mMediaPlayer.getDuration() : 0L;
    }

    public long getCurrentPosition() {
        return mMediaPlayer != null && canPlay() ? mMediaPlayer.getCurrentPosition() : 0L;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float volume) {
        // Stored in both the field and the bean, so the next engine starts at the same volume.
        mVolume = volume;
        if (mPlayerBean != null) {
            mPlayerBean.playerDataBean.volume = volume;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isState(int state) {
        return mCurrentState == state;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getOldState() {
        return mOldState;
    }

    /**
     * Time from prepare to the first drawn frame in ms; 0 until a frame was drawn.
     */
    public long getFirstFrameTime() {
        return mFirstFrameTime;
    }

    /**
     * Uptime when preparing finished; 0 while not prepared.
     */
    public long getPrepareEndTime() {
        return mPrepareEndTime;
    }

    /**
     * A repeated set of the same state is ignored, so neither the hook nor the listeners fire for
     * it. The hook runs before the listeners.
     */
    protected void setState(int state) {
        if (state == mCurrentState) {
            return;
        }
        mOldState = mCurrentState;
        mCurrentState = state;
        onStateChanged(mOldState, state);
        for (IBookPlayerListener.OnStateChangeListener l : new ArrayList<>(mStateListeners)) {
            l.onStateChange(mOldState, state);
        }
    }

    /**
     * Hook for subclasses, before the listeners hear of the change.
     */
    protected void onStateChanged(int oldState, int newState) {
    }

    public void addOnPreparedListener(IBookPlayerListener.OnPreparedListener listener) {
        if (listener != null && !mPreparedListeners.contains(listener)) mPreparedListeners.add(listener);
    }

    public void removeOnPreparedListener(IBookPlayerListener.OnPreparedListener listener) {
        mPreparedListeners.remove(listener);
    }

    public void addOnCompletedListener(IBookPlayerListener.OnCompletedListener listener) {
        if (listener != null && !mCompletedListeners.contains(listener)) mCompletedListeners.add(listener);
    }

    public void removeOnCompletedListener(IBookPlayerListener.OnCompletedListener listener) {
        mCompletedListeners.remove(listener);
    }

    public void addOnStateChangeListener(IBookPlayerListener.OnStateChangeListener listener) {
        if (listener != null && !mStateListeners.contains(listener)) mStateListeners.add(listener);
    }

    public void removeOnStateChangeListener(IBookPlayerListener.OnStateChangeListener listener) {
        mStateListeners.remove(listener);
    }

    public void release() {
        // The engine is freed before IDLE is announced, so state listeners see IDLE with no
        // engine. The listener lists are cleared after that last notification.
        releaseMediaPlayer();
        setState(STATE_IDLE);
        mPreparedListeners.clear();
        mCompletedListeners.clear();
        mStateListeners.clear();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                // A failing reset is ignored, so the release below still runs.
                mMediaPlayer.reset();
            } catch (Exception ignore) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Without both a known video size and a measured size, the TextureView keeps its
        // MATCH_PARENT measure.
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // playerScale 1 fills the view and crops the overflow by using the larger ratio; any other
        // value fits inside by using the smaller ratio. For example, a 1920x1080 video in a
        // 1000x1000 view fits at about 0.52, giving 1000x562. It fills at about 0.926, giving
        // roughly 1777x1000, centered by the Gravity.CENTER params.
        boolean fill = mPlayerBean != null && mPlayerBean.playerDataBean.playerScale == 1;
        float scale = fill ? Math.max((float) width / mVideoWidth, (float) height / mVideoHeight)
                : Math.min((float) width / mVideoWidth, (float) height / mVideoHeight);
        int w = (int) (mVideoWidth * scale);
        int h = (int) (mVideoHeight * scale);
        // Only the TextureView is remeasured. This view and any other children keep the sizes from
        // super.onMeasure.
        mTextureView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        // A new surface is handed to an existing engine at once; otherwise prepare attaches it.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Detaches the engine before releasing the surface, so it stops rendering into that
        // surface first.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture, since the Surface built
        // on it has already been released.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
