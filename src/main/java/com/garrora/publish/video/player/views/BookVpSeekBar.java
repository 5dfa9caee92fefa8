/*
 * Extends the seek bar to draw white dots for interaction points at their start times. It also
 * tells listeners the x and y of each dot and of the last-watched time, so bubbles and tips can be
 * placed over them. Positions are reported again whenever the dot list, the last time, the maximum
 * or the view size changes, but only once both the maximum and the width are positive. Touch can
 * be switched off without changing how the bar looks.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.listener.BookVideoDotPostionListener;
import com.garrora.publish.video.player.listener.BookVideoLastPositionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's seek bar. It draws the interaction dots at their start times and reports where
 * each dot and the last-watched mark sit, so bubbles can be placed over them.
 */
public class BookVpSeekBar extends AppCompatSeekBar {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<VideoDotListBean.InterActData> dotList = new ArrayList<>();
    private BookVideoDotPostionListener dotPositionListener;
    private BookVideoLastPositionListener lastPositionListener;
    /**
     * Zero or less means no last-watched tip is reported.
     */
    private long lastPositionTime;
    /**
     * When true, dots are drawn larger, with radius height / 6 instead of height / 8.
     */
    private boolean isMobi;
    private boolean canTouch = true;

    public BookVpSeekBar(Context context) {
        super(context);
        dotPaint.setColor(Color.WHITE);
    }

    public BookVpSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
    }

    public BookVpSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(Color.WHITE);
    }

    public void setBookVideoDotPostionListener(BookVideoDotPostionListener listener) {
        this.dotPositionListener = listener;
    }

    public void setBookVideoLastPostionListener(BookVideoLastPositionListener listener) {
        this.lastPositionListener = listener;
    }

    public void setMobi(boolean mobi) {
        isMobi = mobi;
        invalidate();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setDotData(List<VideoDotListBean.InterActData> dots) {
        // The dots are copied into the bar's own list, so later changes to the caller's list do
        // not move them. A null list clears the dots.
        dotList.clear();
        if (dots != null) {
            dotList.addAll(dots);
        }
        reportPositions();
        invalidate();
    }

    public void setLastPositionTime(long lastPositionTime) {
        this.lastPositionTime = lastPositionTime;
        reportPositions();
        invalidate();
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        // Dot x positions depend on the maximum, so they are reported again here.
        reportPositions();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reportPositions();
    }

    /**
     * x of a time on the track, relative to this view.
     */
    private float xOf(long time) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Returns -1 before layout or when there is no maximum, and onDraw skips such dots. Times
        // past the maximum are pinned to the right end. For example, padding 10, track 200, max
        // 1000 and time 250 give 10 + 200 × 0.25 = 60.
        if (getMax() <= 0 || width <= 0) {
            return -1;
        }
        return getPaddingLeft() + width * Math.min(1f, (float) time / getMax());
    }

    private void reportPositions() {
        // Without a maximum or a width, x would be -1, so nothing is reported until setMax or
        // onSizeChanged runs again.
        if (getMax() <= 0 || getWidth() <= 0) {
            return;
        }
        float top = getHeight() / 2f;
        if (dotPositionListener != null) {
            for (int i = 0; i < dotList.size(); i++) {
                float x = xOf(dotList.get(i).dot_start_time);
                // The first dot is reported twice: once for its own bubble and again along with
                // the others.
                if (i == 0) {
                    dotPositionListener.showFirstDotBubble(x, top, dotList.get(i));
                }
                dotPositionListener.showDotBubble(i, x, top, dotList.get(i));
            }
        }
        if (lastPositionListener != null && lastPositionTime > 0) {
            lastPositionListener.showLastPositionTip(xOf(lastPositionTime), top);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / (isMobi ? 6f : 8f);
        for (VideoDotListBean.InterActData dot : dotList) {
            float x = xOf(dot.dot_start_time);
            if (x >= 0) {
                canvas.drawCircle(x, getHeight() / 2f, radius, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            // Returning false ignores the gesture, so the thumb does not move and the change
            // listener is not told.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
