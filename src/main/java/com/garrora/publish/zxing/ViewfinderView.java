/*
 * Draws the scan window over the preview. Each onDraw centres a frame of the set size (240 dp
 * square by default, limited to the view's size), dims the area around it and draws the corner
 * marks. It then draws the scan line one step lower and schedules a redraw of the frame area after
 * 20 ms, so the line keeps sweeping for as long as the view is drawn.
 */
package com.garrora.publish.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scan frame over the camera preview: dimmed surroundings, corner marks and a moving scan line.
 */
public class ViewfinderView extends View {

    /**
     * Delay between redraws, about 50 frames a second at most.
     */
    private static final long FRAME_DELAY = 20L;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    /**
     * Sizes are in pixels: the setters take pixels, not dp, and take effect at the next draw.
     */
    private int mFrameWidth;
    private int mFrameHeight;
    private int mScanLineTop;
    /**
     * ARGB colors; the mask is partly transparent black.
     */
    private final int mMaskColor = 0x60000000;
    private final int mCornerColor = 0xFF4474F0;
    private final int mLaserColor = 0xFF4474F0;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mFrameWidth = (int) (240 * density);
        mFrameHeight = (int) (240 * density);
    }

    public void setFrameWidth(int frameWidth) {
        mFrameWidth = frameWidth;
    }

    public void setFrameHeight(int frameHeight) {
        mFrameHeight = frameHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The frame is limited to the view and centred by integer division: a 1080-wide view with
        // a 720-pixel frame gives left 180.
        int frameWidth = Math.min(mFrameWidth, width);
        int frameHeight = Math.min(mFrameHeight, height);
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        mFrame.set(left, top, left + frameWidth, top + frameHeight);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mMaskColor);
        // The four dimmed rectangles are a full-width band above, a strip on each side and a
        // full-width band below, which leaves the frame itself undimmed.
        canvas.drawRect(0, 0, width, mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mPaint);

        float density = getResources().getDisplayMetrics().density;
        // Each corner is drawn as two bars, one horizontal and one vertical, each cornerLength
        // long and cornerWidth thick.
        int cornerLength = (int) (20 * density);
        int cornerWidth = (int) (4 * density);
        mPaint.setColor(mCornerColor);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + cornerLength, mFrame.top + cornerWidth, mPaint);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + cornerWidth, mFrame.top + cornerLength, mPaint);
        canvas.drawRect(mFrame.right - cornerLength, mFrame.top, mFrame.right, mFrame.top + cornerWidth, mPaint);
        canvas.drawRect(mFrame.right - cornerWidth, mFrame.top, mFrame.right, mFrame.top + cornerLength, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - cornerWidth, mFrame.left + cornerLength, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - cornerLength, mFrame.left + cornerWidth, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - cornerLength, mFrame.bottom - cornerWidth, mFrame.right, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - cornerWidth, mFrame.bottom - cornerLength, mFrame.right, mFrame.bottom, mPaint);

        // The line restarts at the top once it passes the bottom corner bar, or when the frame has
        // moved so the line lies outside it, for example after a resize.
        if (mScanLineTop < mFrame.top || mScanLineTop > mFrame.bottom - cornerWidth) {
            mScanLineTop = mFrame.top;
        }
        mPaint.setColor(mLaserColor);
        canvas.drawRect(mFrame.left + cornerWidth, mScanLineTop, mFrame.right - cornerWidth, mScanLineTop + density * 2, mPaint);
        // The line moves 3 dp per frame. At density 3 with a 720-pixel frame that is 9 pixels a
        // step, about 79 steps, so a sweep takes at least 1.6 s.
        mScanLineTop += (int) (3 * density);
        // Only the frame area is invalidated, since nothing outside it moves.
        postInvalidateDelayed(FRAME_DELAY, mFrame.left, mFrame.top, mFrame.right, mFrame.bottom);
    }
}
