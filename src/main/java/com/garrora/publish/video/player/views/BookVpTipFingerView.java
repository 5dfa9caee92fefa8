/*
 * Fills itself with one centred text view showing the retry string. It has no click handling of
 * its own, so the view's owner must handle a tap.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrora.publish.video.player.R;

/**
 * Full-size error tip with a tap-to-retry text.
 */
public class BookVpTipFingerView extends FrameLayout {

    public BookVpTipFingerView(Context context) {
        super(context);
        TextView tv = new TextView(context);
        tv.setText(R.string.video_tip_finger_retry);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
