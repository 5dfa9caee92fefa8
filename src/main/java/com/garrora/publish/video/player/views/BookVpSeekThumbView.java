package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows the target time while the user drags over the video.
 */
public class BookVpSeekThumbView extends FrameLayout {

    public BookVpSeekThumbView(Context context) {
        super(context);
    }

    public BookVpSeekThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpSeekThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
