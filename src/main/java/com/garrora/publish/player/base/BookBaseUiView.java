/*
 * Base for video control overlays: a subclass supplies its binding and the controls it has, and
 * this class wires them to a player. PlayerViews adds the view and calls attach, which stores weak
 * references to player and bean, loads the cover and installs click, seek, gesture and state
 * handlers. A main-thread handler refreshes times and seek bar every 500 ms while playing, and
 * hides shown controls after a delay. detach removes the state listener and all pending tasks.
 */
package com.garrora.publish.player.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.garrora.publish.player.bean.BookPlayerBean;
import com.garrora.publish.player.listener.IBookPlayerListener;
import com.garrora.publish.player.listener.IPlayerUiCallbackListener;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Control layer over the video: back, play/pause, times, seek bar, cover and gestures. Subclasses
 * say which of their views play which part (null for none).
 */
public abstract class BookBaseUiView<VB extends ViewBinding> extends FrameLayout {

    protected VB mBinding;
    /**
     * Weak references, so this view alone does not keep the player or bean alive; getPlayer
     * returns null before attach or once the player is collected.
     */
    protected WeakReference<BookBasePlayer> mPlayer;
    protected WeakReference<BookPlayerBean> mPlayerBean;
    protected IPlayerUiCallbackListener mUiCallbackListener;
    private boolean mNeedGesture = true;
    /**
     * True while the user drags the seek bar; updateProgress then leaves the bar alone, so the
     * periodic refresh does not pull the thumb back.
     */
    private boolean mTracking = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GestureDetector mGestureDetector;

    /**
     * Refreshes, then reposts itself every 500 ms; it keeps running until a non-playing state or
     * detach removes it.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * One shared instance, so removeCallbacks can cancel a pending auto-hide before a new one is
     * posted.
     */
    private final Runnable mHideUiTask = this::hideUi;

    public BookBaseUiView(@NonNull Context context) {
        this(context, null, 0);
    }

    public BookBaseUiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookBaseUiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = getViewBinding();
        // Android rejects adding a view that already has a parent, so the root is added only when
        // it has none.
        if (mBinding != null && mBinding.getRoot().getParent() == null) {
            addView(mBinding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        initView();
    }

    protected abstract VB getViewBinding();

    public abstract View getBackView();

    public abstract ImageView getStartIv();

    public abstract TextView getCurrentTimeTv();

    public abstract TextView getTotalTimeTv();

    public abstract TextView getSpeedTv();

    public abstract SeekBar getSeekBar();

    public abstract TextView getDefinitionTv();

    public abstract void hideUi();

    public abstract void showUi();

    public abstract boolean isUiShowing();

    public abstract boolean isUiHide();

    public abstract boolean isNeedGestureView();

    public ImageView getCoverImageView() {
        return null;
    }

    /**
     * Seconds after which shown controls hide again; 0 keeps them.
     */
    public int getSwitchUiSeconds() {
        return 5;
    }

    /**
     * Turns gestures off for this view even when isNeedGestureView says yes.
     */
    public BookBaseUiView<VB> withNeedGesture(boolean needGesture) {
        // Read only in initListener, so it must be set before attach to take effect.
        mNeedGesture = needGesture;
        return this;
    }

    protected void initView() {
    }

    /**
     * Called once a player is attached; subclasses add their player listeners here.
     */
    protected void initListener() {
        View back = getBackView();
        if (back != null) {
            back.setOnClickListener(v -> {
                if (mUiCallbackListener != null) {
                    mUiCallbackListener.onBackClick();
                }
            });
        }
        ImageView start = getStartIv();
        if (start != null) {
            start.setOnClickListener(v -> {
                BookBasePlayer player = getPlayer();
                if (player != null) {
                    player.switchPlayerState(true);
                }
            });
        }
        SeekBar seekBar = getSeekBar();
        if (seekBar != null) {
            // Progress is kept in thousandths of the duration, whatever the video's length; the
            // seek and refresh math below both use this scale.
            seekBar.setMax(1000);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mTracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeking waits until the thumb is released, and is skipped while the duration
                    // is unknown (0 or less). Example: duration 200000 ms and progress 250 give
                    // seekTo(50000).
                    mTracking = false;
                    BookBasePlayer player = getPlayer();
                    if (player != null && player.getDuration() > 0) {
                        player.seekTo(player.getDuration() * seekBar.getProgress() / 1000);
                    }
                }
            });
        }
        BookBasePlayer player = getPlayer();
        if (player != null) {
            player.addOnStateChangeListener(mStateListener);
        }
        // Gestures need both isNeedGestureView and withNeedGesture; otherwise mGestureDetector
        // stays null and onTouchEvent falls back to FrameLayout.
        if (isNeedGestureView() && mNeedGesture) {
            mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true for the down event lets onTouchEvent claim the gesture, so
                    // the view keeps getting the events that complete a tap.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Confirmed taps arrive only after the double-tap window has passed, so a
                    // double tap does not also toggle the controls.
                    onGestureSingleTap();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    onGestureDoubleTap();
                    return true;
                }
            });
        }
    }

    /**
     * The start icon is selected only while playing, and the cover is hidden once playing starts.
     * Leaving playing stops the refresh loop and does one last refresh, so the times show where
     * playback stopped; removing before posting keeps a single loop.
     */
    private final IBookPlayerListener.OnStateChangeListener mStateListener = (oldState, newState) -> {
        ImageView start = getStartIv();
        if (start != null) {
            start.setSelected(newState == BookBasePlayer.STATE_PLAYING);
        }
        ImageView cover = getCoverImageView();
        if (cover != null && newState == BookBasePlayer.STATE_PLAYING) {
            cover.setVisibility(GONE);
        }
        if (newState == BookBasePlayer.STATE_PLAYING) {
            mHandler.removeCallbacks(mProgressTask);
            mHandler.post(mProgressTask);
        } else {
            mHandler.removeCallbacks(mProgressTask);
            updateProgress();
        }
    };

    /**
     * Called once the bean is known (cover url, business type, ...).
     */
    protected void initAfterSetPlayerBean() {
        // The cover is shown and loaded with Glide only when the bean has a non-empty cover url;
        // the state listener hides it again once playback starts.
        ImageView cover = getCoverImageView();
        BookPlayerBean bean = mPlayerBean == null ? null : mPlayerBean.get();
        if (cover != null && bean != null && !TextUtils.isEmpty(bean.playerDataBean.coverUrl)) {
            cover.setVisibility(VISIBLE);
            Glide.with(getContext()).load(bean.playerDataBean.coverUrl).into(cover);
        }
    }

    /**
     * The references and callback listener must be stored first, because initAfterSetPlayerBean
     * and initListener read them.
     */
    void attach(BookBasePlayer player, BookPlayerBean bean) {
        mPlayer = new WeakReference<>(player);
        mPlayerBean = new WeakReference<>(bean);
        mUiCallbackListener = bean.uiCallbackListener;
        initAfterSetPlayerBean();
        initListener();
    }

    void detach() {
        BookBasePlayer player = getPlayer();
        if (player != null) {
            player.removeOnStateChangeListener(mStateListener);
        }
        // A null token clears every pending progress refresh and auto-hide task on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected BookBasePlayer getPlayer() {
        return mPlayer == null ? null : mPlayer.get();
    }

    public void showLoadingView(int loadingMode, String loadingText) {
    }

    public void hideLoadingView() {
    }

    public void showErrorView(String errorText) {
    }

    public void hideErrorView() {
    }

    public void onGestureVolume(int volume, int level) {
    }

    public void onGestureDoubleTap() {
        BookBasePlayer player = getPlayer();
        if (player != null) {
            player.switchPlayerState(true);
        }
    }

    /**
     * Shows or hides the controls; shown controls hide again after getSwitchUiSeconds.
     */
    public void onGestureSingleTap() {
        // Each tap cancels any pending auto-hide, so repeated taps restart the timer. Example:
        // with the default 5 seconds, showing posts hideUi 5000 ms later; a value of 0 or less
        // posts nothing, so the controls stay.
        if (isUiShowing()) {
            hideUi();
            mHandler.removeCallbacks(mHideUiTask);
        } else {
            showUi();
            mHandler.removeCallbacks(mHideUiTask);
            if (getSwitchUiSeconds() > 0) {
                mHandler.postDelayed(mHideUiTask, getSwitchUiSeconds() * 1000L);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            // With gestures on, the detector's result decides whether touches are consumed, and
            // FrameLayout's own handling is skipped.
            return mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void updateProgress() {
        BookBasePlayer player = getPlayer();
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        TextView current = getCurrentTimeTv();
        if (current != null) {
            current.setText(formatTime(position));
        }
        TextView total = getTotalTimeTv();
        if (total != null) {
            total.setText(formatTime(duration));
        }
        SeekBar seekBar = getSeekBar();
        // The bar is not moved while the user drags it or while the duration is unknown, which
        // also avoids dividing by zero. Example: position 50000 of 200000 ms gives 50000 * 1000 /
        // 200000 = 250.
        if (seekBar != null && !mTracking && duration > 0) {
            seekBar.setProgress((int) (position * 1000 / duration));
        }
    }

    /**
     * Whole seconds as mm:ss, with minutes not wrapped into hours; Locale.US keeps ASCII digits.
     * Example: 125000 ms gives 02:05 and 3725000 ms gives 62:05.
     */
    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
