package com.garrora.publish.video.exo.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plain portrait audio controls (the album player's without album images).
 */
public class BookAuControlVerticalView extends BookAlbumAuControlVerticalView {

    public BookAuControlVerticalView(Context context) {
        super(context);
    }

    public BookAuControlVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookAuControlVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
