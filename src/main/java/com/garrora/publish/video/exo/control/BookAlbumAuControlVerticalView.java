/*
 * Builds its whole layout in code as a vertical stack: the name, a 220 dp cover and a same-size
 * animation slot (only one of them shown), a subtitle line, a seek row, and a row of six
 * equal-width buttons. Play, previous, next, repeat and seek go to the engine's
 * BookAuControlListener; speed and list go to the external listener, which also receives progress,
 * transitions and errors. Two counters, pagToken and srtToken, let late async results for an older
 * track be dropped after resetView or a newer request.
 */
package com.garrora.publish.video.exo.control;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.bean.SrtBean;
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener;
import com.garrora.publish.video.exo.player.PlayerUtils;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The album player's controls in portrait: track name, cover or animation, the subtitle line of
 * the moment, seek bar with times, and the repeat, previous, play/pause, next, speed and list
 * buttons. It shows the engine's state (BookAuControlInterface) and sends the user's actions to
 * its BookAuControlListener and its page's BookAuControlExternalListener.
 */
public class BookAlbumAuControlVerticalView extends LinearLayout implements BookAuControlInterface {

    /**
     * Told whether the track has subtitles (isNoLrc) and the subtitle url shown.
     */
    public interface OnLrcStateChangeListener {
        void onLrcStateChange(boolean isNoLrc, String url);
    }

    private final TextView nameTv;
    private final ImageView centerImg;
    private final PAGView centerPag;
    private final TextView lrcTv;
    private final SeekBar seekBar;
    private final TextView positionTv;
    private final TextView durationTv;
    private final TextView repeatTv;
    private final ImageView playBtn;
    private final TextView speedTv;
    private BookAuControlListener controlListener;
    private BookAuControlExternalListener externalListener;
    private OnLrcStateChangeListener lrcStateChangeListener;
    private final List<BKRepeatModeBean> repeatModes = new ArrayList<>();
    /**
     * Kept in step with the engine through onRepeatModeChange; nextRepeatMode cycles on from it.
     */
    private int repeatMode = BKRepeatModeBean.REPEAT_MODE_ALL;
    /**
     * Decides whether repeat-one is in the cycle; changing it rebuilds repeatModes.
     */
    private boolean isShowRepeatOne = true;
    private List<SrtBean> srtList;
    /**
     * True while the user drags the thumb, so progress updates do not move the bar under their
     * finger.
     */
    private boolean tracking;
    /**
     * Incremented by each animation request and by resetView; an async load is applied only if the
     * counter still equals the value it took.
     */
    private int pagToken;
    /**
     * Works like pagToken, for subtitle loads.
     */
    private int srtToken;

    public BookAlbumAuControlVerticalView(Context context) {
        this(context, null);
    }

    public BookAlbumAuControlVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookAlbumAuControlVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        nameTv = new TextView(context);
        nameTv.setTextColor(Color.WHITE);  // the player's page is dark
        addView(nameTv);
        centerImg = new ImageView(context);
        centerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(centerImg, new LayoutParams(dp(220), dp(220)));
        centerPag = new PAGView(context);
        centerPag.setVisibility(GONE);
        addView(centerPag, new LayoutParams(dp(220), dp(220)));
        lrcTv = new TextView(context);
        lrcTv.setGravity(Gravity.CENTER);
        lrcTv.setTextColor(Color.WHITE);
        addView(lrcTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout seekRow = new LinearLayout(context);
        seekRow.setGravity(Gravity.CENTER_VERTICAL);
        positionTv = new TextView(context);
        seekBar = new SeekBar(context);
        durationTv = new TextView(context);
        positionTv.setTextColor(Color.WHITE);
        durationTv.setTextColor(Color.WHITE);
        seekRow.addView(positionTv);
        // The seek bar takes all the width left between the two time labels.
        seekRow.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        seekRow.addView(durationTv);
        addView(seekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        repeatTv = button(buttons, context.getString(R.string.exo_repeat_all));
        TextView previous = button(buttons, context.getString(R.string.exo_previous));
        playBtn = new ImageView(context);
        // The selector drawable switches look by the selected state that onPlayStateChange sets.
        playBtn.setImageResource(R.drawable.exo_control_bar_play_selector);
        buttons.addView(playBtn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView next = button(buttons, context.getString(R.string.exo_next));
        speedTv = button(buttons, "1.0X");
        TextView list = button(buttons, context.getString(R.string.exo_play_list));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        playBtn.setOnClickListener(v -> {
            if (controlListener != null) controlListener.onPlayPauseClick();
        });
        previous.setOnClickListener(v -> {
            if (controlListener != null) controlListener.onPreviousClick();
        });
        next.setOnClickListener(v -> {
            if (controlListener != null) controlListener.onNextClick();
        });
        repeatTv.setOnClickListener(v -> {
            // Sends the next mode to the engine instead of relabelling here; the label changes
            // when the engine calls onRepeatModeChange back.
            if (controlListener != null) controlListener.onRepeatModeChange(nextRepeatMode());
        });
        speedTv.setOnClickListener(v -> {
            if (externalListener != null) externalListener.viewSpeedClick();
        });
        list.setOnClickListener(v -> {
            if (externalListener != null) externalListener.onClickPlayList();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the time label here; engine progress sets it in
                // onProgressUpdate.
                if (fromUser) positionTv.setText(format(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                // The seek is sent once, on release, and the progress is in ms because the bar's
                // max is the duration in ms.
                if (controlListener != null) controlListener.onSeekTo(bar.getProgress());
            }
        });
        // Builds the default cycle in the order ALL, ONE, OFF.
        initRepeatModes();
    }

    private TextView button(LinearLayout row, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return tv;
    }

    private int dp(int dp) {
        // Example: 220 dp at density 2.0 gives 440 px; fractions are dropped.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void initRepeatModes() {
        repeatModes.clear();
        repeatModes.add(new BKRepeatModeBean(BKRepeatModeBean.REPEAT_MODE_ALL, getContext().getString(R.string.exo_repeat_all)));
        if (isShowRepeatOne) {
            repeatModes.add(new BKRepeatModeBean(BKRepeatModeBean.REPEAT_MODE_ONE, getContext().getString(R.string.exo_repeat_one)));
        }
        repeatModes.add(new BKRepeatModeBean(BKRepeatModeBean.REPEAT_MODE_OFF, getContext().getString(R.string.exo_repeat_off)));
    }

    private int nextRepeatMode() {
        for (int i = 0; i < repeatModes.size(); i++) {
            if (repeatModes.get(i).repeatMode == repeatMode) {
                // Wraps around: with ALL, ONE, OFF the current ONE gives OFF and OFF gives ALL;
                // with repeat-one hidden, ALL gives OFF.
                return repeatModes.get((i + 1) % repeatModes.size()).repeatMode;
            }
        }
        // A mode that is not in the list restarts the cycle at its first entry; an empty list
        // keeps the current mode.
        return repeatModes.isEmpty() ? repeatMode : repeatModes.get(0).repeatMode;
    }

    public List<BKRepeatModeBean> getRepeatModes() {
        // Returns the live list, so a caller that changes it also changes the cycle.
        return repeatModes;
    }

    public void setIsShowRepeatOne(boolean show) {
        isShowRepeatOne = show;
        // Rebuilding replaces any list given through setRepeatModes.
        initRepeatModes();
    }

    public void setBookAuControlClickListener(BookAuControlExternalListener listener) {
        this.externalListener = listener;
    }

    public void setOnLrcStateChangeListener(OnLrcStateChangeListener listener) {
        this.lrcStateChangeListener = listener;
    }

    public void setNameIvText(String name) {
        nameTv.setText(name);
    }

    /**
     * Back to the look of a track without its own images and subtitles.
     */
    public void resetView() {
        setBackground(null);
        // Bumping both tokens discards animation and subtitle loads still running for the previous
        // track.
        pagToken++;
        srtToken++;
        centerPag.stop();
        centerPag.setVisibility(GONE);
        centerImg.setVisibility(VISIBLE);
        srtList = null;
        lrcTv.setText("");
    }

    public void setPlayerBg(String url) {
        if (TextUtils.isEmpty(url)) {
            // Without a url the background becomes plain black instead of keeping the previous
            // image.
            setBackgroundColor(Color.BLACK);
            return;
        }
        Glide.with(this).load(url).into(new com.bumptech.glide.request.target.CustomViewTarget<View, android.graphics.drawable.Drawable>(this) {
            @Override
            protected void onResourceCleared(android.graphics.drawable.Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(android.graphics.drawable.Drawable resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                setBackground(resource);
            }
        });
    }

    public void setSeekIcon(String url) {
        // An empty url keeps the current thumb.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).asDrawable().load(url).into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
                @Override
                public void onResourceReady(android.graphics.drawable.Drawable resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                    seekBar.setThumb(resource);
                }

                @Override
                public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                }
            });
        }
    }

    /**
     * The centre animation (a PAG file url); the cover shows when there is none.
     */
    public void setCenterPag(String url) {
        // The token is taken before the empty check, so clearing the animation also cancels a load
        // that is still running.
        final int token = ++pagToken;
        if (TextUtils.isEmpty(url)) {
            centerPag.setVisibility(GONE);
            return;
        }
        // post() runs the result on the view's thread before any view is touched.
        PAGFile.LoadAsync(url, file -> post(() -> {
            if (file != null && token == pagToken) {
                centerPag.setComposition(file);
                // A repeat count of 0 loops the animation without end.
                centerPag.setRepeatCount(0);
                centerPag.setVisibility(VISIBLE);
                centerImg.setVisibility(GONE);
                centerPag.play();
            }
        }));
    }

    /**
     * The first of the urls that answers is shown as the cover.
     */
    public void setCenterImg(List<String> urls) {
        List<String> valid = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                // Null and empty entries are dropped; if none remain, the cover is left as it is.
                if (!TextUtils.isEmpty(url)) valid.add(url);
            }
        }
        if (valid.isEmpty()) {
            return;
        }
        // The Kotlin callback is given a Java lambda, which is why it returns Unit explicitly.
        PlayerUtils.INSTANCE.getValidImageUrl(valid, url -> {
            Glide.with(this).load(url).into(centerImg);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Subtitle urls of the track and its text; the first url is parsed and shown line by line.
     */
    public void setAudioSrt(List<String> srtUrls, String text) {
        final int token = ++srtToken;
        // Cleared at once so lines from the previous track stop showing while the new file loads.
        srtList = null;
        String url = srtUrls == null || srtUrls.isEmpty() ? null : srtUrls.get(0);
        if (lrcStateChangeListener != null) {
            // When the first url is null the plain text is passed instead (empty for null text);
            // an empty but non-null url is passed as it is.
            lrcStateChangeListener.onLrcStateChange(TextUtils.isEmpty(url), url == null ? (text == null ? "" : text) : url);
        }
        if (TextUtils.isEmpty(url)) {
            // With no subtitle file this text stays as a fixed line, because srtList stays null
            // and onProgressUpdate leaves it alone.
            lrcTv.setText(text == null ? "" : text);
            return;
        }
        PlayerUtils.INSTANCE.parserSrt(url, data -> {
            // Applied only if no newer setAudioSrt or resetView has come in meanwhile.
            if (token == srtToken) srtList = data;
            return kotlin.Unit.INSTANCE;
        }, e -> {
            // On a parse failure the plain text is shown instead, again only for the latest
            // request.
            if (token == srtToken) lrcTv.setText(text == null ? "" : text);
            return kotlin.Unit.INSTANCE;
        });
    }

    private String format(long ms) {
        long s = ms / 1000;
        // Example: 125000 ms gives 02:05; minutes are not capped, so 3725000 ms gives 62:05.
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void setBookAuControlListener(BookAuControlListener listener) {
        this.controlListener = listener;
    }

    @Override
    public void onPlayStateChange(boolean isPlaying) {
        // Sets the play button's selector state; the animation is played or stopped only when it
        // is the visible centre.
        playBtn.setSelected(isPlaying);
        if (centerPag.getVisibility() == VISIBLE) {
            if (isPlaying) centerPag.play(); else centerPag.stop();
        }
    }

    @Override
    public void onProgressUpdate(long position, long bufferedPosition, long duration) {
        if (!tracking) {
            // The bar counts in ms: max is the duration and progress is the position, both cast to
            // int.
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) position);
            positionTv.setText(format(position));
        }
        // The duration label updates even while the user is dragging.
        durationTv.setText(format(duration));
        if (externalListener != null) {
            externalListener.onProgressUpdate(position, bufferedPosition, duration);
        }
        if (srtList != null) {
            // A linear scan for the line whose [start, end) range holds the position; between
            // lines nothing matches and the last line shown stays.
            for (SrtBean bean : srtList) {
                if (position >= bean.startTime && position < bean.endTime) {
                    lrcTv.setText(bean.text);
                    break;
                }
            }
        }
    }

    @Override
    public void onMediaPositionChange(int position) {
        // Resets the bar and time label when a track is opened, before its duration is known.
        seekBar.setProgress(0);
        positionTv.setText(format(0));
    }

    @Override
    public void onMediaItemTransition(int currentPosition, boolean isFirstItem, boolean isLastItem) {
        if (externalListener != null) {
            externalListener.updateMediaItemTransition(currentPosition, isFirstItem, isLastItem);
        }
    }

    @Override
    public void onSpeedChange(BookAuSpeedBean speedBean) {
        // Shows the raw float, e.g. 1.5f as 1.5X and 1f as 1.0X.
        speedTv.setText(speedBean.speedNum + "X");
    }

    @Override
    public void onRepeatModeChange(int mode) {
        repeatMode = mode;
        // A mode not in the list is stored, but the label stays as it was.
        for (BKRepeatModeBean bean : repeatModes) {
            if (bean.repeatMode == mode) {
                repeatTv.setText(bean.name);
            }
        }
    }

    @Override
    public void setRepeatModes(List<BKRepeatModeBean> modes) {
        // Null or empty input is ignored, so the cycle cannot be emptied this way.
        if (modes != null && !modes.isEmpty()) {
            repeatModes.clear();
            repeatModes.addAll(modes);
            // Relabels the button for the current mode from the new list.
            onRepeatModeChange(repeatMode);
        }
    }

    @Override
    public void onPlayError(BKVpPlaybackException exception) {
        if (externalListener != null) {
            externalListener.onPlayError(exception);
        }
    }
}
