package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A progress bar of one video in the intelligent-explanation list; the bar of the video playing is
 * marked current (selected state, full opacity).
 */
public class BookVpIntelSeekBar extends BookVpSeekBar {

    private boolean isCurrent;

    public BookVpIntelSeekBar(Context context) {
        super(context);
    }

    public BookVpIntelSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpIntelSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsCurrent(boolean current) {
        isCurrent = current;
        setSelected(current);
        setAlpha(current ? 1f : 0.5f);
    }

    public boolean isCurrent() {
        return isCurrent;
    }
}
