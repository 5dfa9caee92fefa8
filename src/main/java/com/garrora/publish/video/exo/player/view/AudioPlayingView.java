/*
 * Draws three bars whose heights follow one shared phase, driven by a repeating animator that runs
 * from 0 to 1 every 800 ms and redraws on each update. start creates the animator on first use and
 * starts it only if it is idle. stop cancels it and puts the bars back at phase 0, and detaching
 * from the window calls stop.
 */
package com.garrora.publish.video.exo.player.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "playing" mark of a track row: three bars that rise and fall while started.
 */
public class AudioPlayingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public AudioPlayingView(Context context) {
        this(context, null);
    }

    public AudioPlayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FFB300"));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                phase = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        // Because of this check, a repeated start does not restart the cycle.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            // Each bar's level runs from 0.3 to 1, and the bars are a third of a cycle apart. At
            // phase 0 the levels are 0.3, about 0.906 and about 0.906. Since |sin| repeats every
            // π, phase 0 to 1 is exactly one cycle, so the repeat has no jump.
            float level = 0.3f + 0.7f * Math.abs((float) Math.sin(Math.PI * (phase + i / 3f)));
            // The width is split into five slots, and the bars fill slots 0, 2 and 4. For example,
            // a width of 50 gives bars 10 wide at x 0, 20 and 40.
            float left = barWidth * (i * 2);
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
    }
}
