/*
 * Keeps a lock-guarded list of graphics in camera-frame coordinates and draws them on each pass,
 * plus a sweeping scan line while no graphic is shown. setImageSourceInfo and layout changes
 * recompute one scale factor and two crop offsets, which each Graphic reads through translateX and
 * translateY; graphics are placed correctly only once the frame size is known. Drawing and touch
 * handling work on copies of the list. An ACTION_UP over a BarcodeGraphic passes its barcode to
 * the registered listener.
 */
package com.garrora.publish.mlkit.graphic;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the camera preview: draws graphics in frame coordinates mapped onto the view
 * (centre-crop, like the preview), a moving scan line while scanning, and reports taps on a code.
 */
public class GraphicOverlay extends View {

    /**
     * Receives the barcode of the first BarcodeGraphic, in list order, that a tap lands on.
     */
    public interface GraphicClickListener {
        void onGraphicClick(Barcode barcode);
    }

    /**
     * Something drawn on the overlay in frame coordinates.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Frame pixels times the overlay's scale factor; for example, 100 frame px at factor 1.5
         * become 150 view px.
         */
        public float scale(float imagePixel) {
            return imagePixel * overlay.scaleFactor;
        }

        /**
         * Removes the half of the overflow cropped off the left side, then mirrors across the view
         * width when the frame is flipped.
         */
        public float translateX(float x) {
            float mapped = scale(x) - overlay.postScaleWidthOffset;
            return overlay.isImageFlipped ? overlay.getWidth() - mapped : mapped;
        }

        /**
         * There is no vertical mirroring; only the top crop offset is removed.
         */
        public float translateY(float y) {
            return scale(y) - overlay.postScaleHeightOffset;
        }

        public GraphicOverlay getOverlay() {
            return overlay;
        }

        /**
         * Whether a tap at view coordinates (x, y) hits this graphic.
         */
        public boolean contains(float x, float y) {
            // By default nothing is hit; onTouchEvent only asks BarcodeGraphic instances in any
            // case.
            return false;
        }
    }

    /**
     * Guards the graphic list and the source image width, height and flip values.
     */
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private final Paint scanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GraphicClickListener listener;
    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;
    /**
     * These map frame coordinates to view coordinates; they stay at identity until
     * updateTransformation sees both a laid-out view and an image size.
     */
    private float scaleFactor = 1.0f;
    private float postScaleWidthOffset;
    private float postScaleHeightOffset;
    private ValueAnimator scanAnimator;
    /**
     * Scan-line progress from 0 to 1, or -1 while the scanner is stopped, so that onDraw skips the
     * line.
     */
    private float scanFraction = -1f;

    public GraphicOverlay(Context context) {
        this(context, null);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanPaint.setColor(0xFF4474F0);
        scanPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        // The fit depends on the view's size, so the mapping is recomputed whenever the bounds
        // change.
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateTransformation());
    }

    public void setListener(GraphicClickListener listener) {
        this.listener = listener;
    }

    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
        }
        updateTransformation();
        // postInvalidate, unlike invalidate, may be called off the UI thread.
        postInvalidate();
    }

    /**
     * Does not redraw by itself; the scanner processor posts an invalidate after adding its marks.
     */
    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void clearAll() {
        clear();
    }

    /**
     * Back to scanning: graphics removed and the scan line running again.
     */
    public void reset() {
        clear();
        // clear empties the list, and that empty list is what lets onDraw show the restarted scan
        // line.
        startScanner();
    }

    public void startScanner() {
        // The animator is built once and reused; each 2-second pass moves the line from top to
        // bottom and starts over, repeating until it is cancelled.
        if (scanAnimator == null) {
            scanAnimator = ValueAnimator.ofFloat(0f, 1f);
            scanAnimator.setDuration(2000);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.addUpdateListener(animation -> {
                scanFraction = (float) animation.getAnimatedValue();
                // Animator updates arrive on the thread that started the animator, so a plain
                // invalidate is used here.
                invalidate();
            });
        }
        if (!scanAnimator.isRunning()) {
            scanAnimator.start();
        }
    }

    public void stopScanner() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        // Setting -1 after cancel hides the line until startScanner runs again.
        scanFraction = -1f;
        invalidate();
    }

    private void updateTransformation() {
        // Waits until both the view is laid out and a frame size is known; the layout listener and
        // setImageSourceInfo each call this, so whichever comes last sets the mapping.
        if (getWidth() <= 0 || getHeight() <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        float viewAspectRatio = (float) getWidth() / getHeight();
        float imageAspectRatio = (float) imageWidth / imageHeight;
        postScaleWidthOffset = 0;
        postScaleHeightOffset = 0;
        // Centre-crop scales the image to cover the view and then centres it. Example: a 1080x1920
        // view (ratio 0.5625) and a 480x640 image (ratio 0.75) take the else branch, with scale
        // 1920/640 = 3 and a scaled width of 1920*0.75 = 1440. That gives postScaleWidthOffset =
        // (1440-1080)/2 = 180 px cut from each side.
        if (viewAspectRatio > imageAspectRatio) {
            scaleFactor = (float) getWidth() / imageWidth;
            postScaleHeightOffset = ((float) getWidth() / imageAspectRatio - getHeight()) / 2;
        } else {
            scaleFactor = (float) getHeight() / imageHeight;
            postScaleWidthOffset = ((float) getHeight() * imageAspectRatio - getWidth()) / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Copying under the lock keeps the lock out of the drawing work, and an add from another
        // thread cannot change the list mid-loop.
        List<Graphic> snapshot;
        synchronized (lock) {
            snapshot = new ArrayList<>(graphics);
        }
        for (Graphic graphic : snapshot) {
            graphic.draw(canvas);
        }
        // The line shows only when nothing else is drawn and the animator has set a fraction. It
        // sweeps from 20% to 80% of the height, for example 1920*(0.2+0.6*0.5) = 960 at the
        // midpoint, and spans 15% to 85% of the width.
        if (snapshot.isEmpty() && scanFraction >= 0) {
            float y = getHeight() * (0.2f + 0.6f * scanFraction);
            canvas.drawLine(getWidth() * 0.15f, y, getWidth() * 0.85f, y, scanPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested against the graphics; the first hit wins, and performClick
        // keeps accessibility click handling in step with the tap.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            List<Graphic> snapshot;
            synchronized (lock) {
                snapshot = new ArrayList<>(graphics);
            }
            for (Graphic graphic : snapshot) {
                if (graphic instanceof BarcodeGraphic && graphic.contains(event.getX(), event.getY())) {
                    listener.onGraphicClick(((BarcodeGraphic) graphic).getBarcode());
                    performClick();
                    return true;
                }
            }
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later ACTION_UP; other
        // events fall back to View's own handling.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endlessly repeating animator so it stops redrawing a detached view;
        // startScanner restarts it after reattaching.
        super.onDetachedFromWindow();
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
    }
}
