/*
 * Builds a minimal player on top of the engine: a full-size, centre-cropped cover image with a
 * centred play button over it. A tap on the button goes to the listener set by
 * setOnPlayStateClickListener, or toggles playback itself when no listener is set. Each engine
 * state change marks the button selected only while playing, and hides the cover once playback
 * starts.
 */
package com.garrora.publish.video.player.mini;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;

/**
 * A small player with only a cover and a centred play/pause button.
 */
public class BookVpMiniVideoPlayer extends BookVpVideoPlayer {

    private final ImageView coverView;
    private final ImageView playButton;
    /**
     * Null by default; while it is null, the button toggles playback itself, and once it is set it
     * takes over every tap.
     */
    private BookConOnPlayStateClickListener playStateClickListener;

    public BookVpMiniVideoPlayer(Context context) {
        this(context, null);
    }

    public BookVpMiniVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new ImageView(context);
        // The selector drawable picks its look from the selected flag that onStateChanged sets.
        playButton.setImageResource(R.drawable.video_vp_play_state_selector);
        addView(playButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(v -> {
            if (playStateClickListener != null) {
                playStateClickListener.onPlayStateClick();
            } else {
                switchPlayerState();
            }
        });
    }

    public void setOnPlayStateClickListener(BookConOnPlayStateClickListener listener) {
        playStateClickListener = listener;
    }

    public void hideCoverView() {
        coverView.setVisibility(GONE);
    }

    public void controlShowView() {
        playButton.setVisibility(VISIBLE);
    }

    @Override
    protected void onStateChanged(int oldState, int newState) {
        super.onStateChanged(oldState, newState);
        // Selected exactly while playing; in this class the cover is only hidden, here or by
        // hideCoverView, and never shown again.
        playButton.setSelected(newState == STATE_PLAYING);
        if (newState == STATE_PLAYING) {
            coverView.setVisibility(GONE);
        }
    }
}
