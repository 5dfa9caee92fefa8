/*
 * A plain frame layout with the three standard view constructors and no behaviour of its own. Its
 * children and click handling come from whoever uses it.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The back button area of the title bar.
 */
public class BookVpTipBackImgLayout extends FrameLayout {

    public BookVpTipBackImgLayout(Context context) {
        super(context);
    }

    public BookVpTipBackImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpTipBackImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
