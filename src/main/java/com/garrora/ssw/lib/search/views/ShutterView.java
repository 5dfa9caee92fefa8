/*
 * Draws the shutter button from the view's current bounds and reads the press state on every draw.
 * drawableStateChanged forces the redraw that shows the pressed size.
 */
package com.garrora.ssw.lib.search.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The round shutter button: a white ring around a white disc that shrinks while pressed.
 */
public class ShutterView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShutterView(Context context) {
        this(context, null);
    }

    public ShutterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0xFFFFFFFF);
        discPaint.setColor(0xFFFFFFFF);
        // Clickable lets touches set the pressed state that onDraw reads.
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring is inset by its full stroke width. For example, a 200×200 px view at density 2
        // has an 8 px stroke, a ring radius of 92 and a disc radius of 73.6, or 64.4 while
        // pressed.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        canvas.drawCircle(cx, cy, radius * (isPressed() ? 0.7f : 0.8f), discPaint);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
