/*
 * Stacks a spinner and two text views vertically, all built in code. The two setters only replace
 * the text of the loading label and the speed label, so the caller formats both strings.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading tip: a spinner, a text and the current network speed.
 */
public class BookVpTipLoadingView extends LinearLayout {

    private final TextView loadingText;
    private final TextView netSpeed;

    public BookVpTipLoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(new ProgressBar(context));
        loadingText = new TextView(context);
        netSpeed = new TextView(context);
        addView(loadingText);
        addView(netSpeed);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public void setNetSpeed(String speed) {
        netSpeed.setText(speed);
    }
}
