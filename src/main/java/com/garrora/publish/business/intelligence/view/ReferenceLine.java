/*
 * Draws two horizontal and two vertical translucent white lines that split the view into thirds,
 * recomputed from the current size on every draw.
 */
package com.garrora.publish.business.intelligence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The reference lines over the camera preview: a 3x3 grid to line the page up with.
 */
public class ReferenceLine extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReferenceLine(Context context) {
        this(context, null);
    }

    public ReferenceLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReferenceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        // A stroke of one density unit gives lines about one dp wide on any screen.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        for (int i = 1; i < 3; i++) {
            // Float division keeps the lines exact: on a view 1000 px tall they fall at 333.33 and
            // 666.67.
            canvas.drawLine(0, h * i / 3f, w, h * i / 3f, paint);
            canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, paint);
        }
    }
}
