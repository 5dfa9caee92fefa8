/*
 * Keeps a crop rectangle in view coordinates inside bitmapRect, which CropImageView sets, and lets
 * the user drag it. A touch-down picks a drag mode from the edges that lie within touchSlop of the
 * finger, or from whether the finger is inside the window. Each move then applies the finger's
 * delta since the last event through drag, clamped to the photo and to minSize. Up or cancel ends
 * the drag. onDraw dims everything outside the window, outlines it and draws third lines according
 * to the guidelines setting.
 */
package com.garrora.publish.business.intelligence.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window over the photo: the outside is dimmed, and the window's edges and corners are
 * dragged to resize it (the middle moves it), always inside the photo's area. Guidelines: 0 never,
 * 1 while touching, 2 always.
 */
public class CropOverlayView extends View {

    /**
     * Edge modes are bit flags so that a corner combines two, for example LEFT|TOP = 3; MOVE is
     * only ever used alone.
     */
    private static final int NONE = 0, LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final RectF bitmapRect = new RectF();
    private final RectF cropRect = new RectF();
    private final float touchSlop;
    private final float minSize;
    private int guidelines = 1;
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 the grab band reaches 72 px either side of an edge, and the window stays at
        // least 144 px wide and tall.
        touchSlop = 24 * density;
        minSize = 48 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setColor(Color.argb(0xAA, 0xFF, 0xFF, 0xFF));
        guidePaint.setStrokeWidth(density);
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * The area the photo takes in this view; the crop window is reset to most of it.
     */
    public void setBitmapRect(RectF rect) {
        bitmapRect.set(rect);
        float insetX = rect.width() * 0.1f;
        float insetY = rect.height() * 0.1f;
        // Any earlier crop is dropped: a 1000x500 area gets a window inset 100 px left and right
        // and 50 px top and bottom.
        cropRect.set(rect.left + insetX, rect.top + insetY, rect.right - insetX, rect.bottom - insetY);
        invalidate();
    }

    /**
     * The crop window in this view's coordinates.
     */
    public RectF getCropRect() {
        // A copy, so callers cannot move the window.
        return new RectF(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        Path outside = new Path();
        // An even-odd fill of the view rect plus the window rect paints only the ring between
        // them, which leaves the window undimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
        if (guidelines == 2 || (guidelines == 1 && dragMode != NONE)) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, guidePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, guidePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hit(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                // Returning false for a touch away from the window lets the rest of that gesture
                // go elsewhere.
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != NONE) {
                    // Deltas are taken from the previous event, not the down point, so each clamp
                    // works on the current window.
                    drag(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hit(float x, float y) {
        int mode = NONE;
        if (Math.abs(x - cropRect.left) < touchSlop) mode |= LEFT;
        if (Math.abs(x - cropRect.right) < touchSlop) mode |= RIGHT;
        if (Math.abs(y - cropRect.top) < touchSlop) mode |= TOP;
        if (Math.abs(y - cropRect.bottom) < touchSlop) mode |= BOTTOM;
        // Moving is chosen only when no edge is near, so a touch close to the border resizes
        // rather than moves.
        if (mode == NONE && cropRect.contains(x, y)) mode = MOVE;
        return mode;
    }

    private void drag(float dx, float dy) {
        if (dragMode == MOVE) {
            // dx is limited to the room between the window and the photo edge on each side: a
            // window left at 120 over a photo left at 100 can go at most 20 px left. The size is
            // unchanged.
            dx = Math.max(bitmapRect.left - cropRect.left, Math.min(dx, bitmapRect.right - cropRect.right));
            dy = Math.max(bitmapRect.top - cropRect.top, Math.min(dy, bitmapRect.bottom - cropRect.bottom));
            cropRect.offset(dx, dy);
            return;
        }
        // Each edge is clamped between the photo edge and the opposite edge less minSize, so the
        // window never inverts or leaves the photo.
        if ((dragMode & LEFT) != 0) cropRect.left = clamp(cropRect.left + dx, bitmapRect.left, cropRect.right - minSize);
        if ((dragMode & RIGHT) != 0) cropRect.right = clamp(cropRect.right + dx, cropRect.left + minSize, bitmapRect.right);
        if ((dragMode & TOP) != 0) cropRect.top = clamp(cropRect.top + dy, bitmapRect.top, cropRect.bottom - minSize);
        if ((dragMode & BOTTOM) != 0) cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + minSize, bitmapRect.bottom);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(v, max));
    }
}
