/*
 * Inflates a row holding the seek bar and two time texts, and forwards each setter to one of them.
 * Maximum, progress, buffered progress, dots and last-watched time go to the bar. Formatted
 * position and duration strings go to the texts. The bar field is public, so callers can also use
 * it directly.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.dot.VideoDotListBean;

import java.util.List;

/**
 * The default seek bar row: current time, the bar with its interaction dots, and the duration.
 */
public class BookVpSeekBarBubbleContainerView extends FrameLayout {

    public BookVpSeekBar seekbar;
    private TextView tvPosition;
    private TextView tvDuration;

    public BookVpSeekBarBubbleContainerView(Context context) {
        // Chains to the three-argument constructor, so the layout is inflated once whichever
        // constructor the framework calls.
        this(context, null);
    }

    public BookVpSeekBarBubbleContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookVpSeekBarBubbleContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.video_vp_seekbar_bubble_container, this, true);
        seekbar = findViewById(R.id.seekbar);
        tvPosition = findViewById(R.id.control_view_bottom_time_curr_tv);
        tvDuration = findViewById(R.id.control_view_bottom_time_max_tv);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekbar.setOnSeekBarChangeListener(listener);
    }

    public void setSeekBarMax(int max) {
        // Setting the maximum also makes the bar report dot positions again.
        seekbar.setMax(max);
    }

    public void setSeekBarProgress(int progress) {
        seekbar.setProgress(progress);
    }

    public void setSeekBarSecondaryProgress(int progress) {
        seekbar.setSecondaryProgress(progress);
    }

    public void setCurrentPosition(String position) {
        tvPosition.setText(position);
    }

    public void setCurrentMax(String max) {
        tvDuration.setText(max);
    }

    public void setDotData(List<VideoDotListBean.InterActData> dots) {
        seekbar.setDotData(dots);
    }

    public void clearDotData() {
        // Passing null empties the bar's list and reports positions again, so no dots remain.
        seekbar.setDotData(null);
    }

    public void setLastPositionTime(long lastPositionTime) {
        seekbar.setLastPositionTime(lastPositionTime);
    }
}
