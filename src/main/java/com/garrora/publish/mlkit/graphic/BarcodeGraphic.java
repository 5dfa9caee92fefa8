/*
 * Draws one barcode as a filled, ringed circle at the centre of its bounding box, mapped from
 * frame coordinates into overlay coordinates, and answers hit tests for taps around that box. draw
 * and contains both remap on every call, so the mark follows any change to the overlay's
 * transformation.
 */
package com.garrora.publish.mlkit.graphic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * Marks one found code with a dot at its centre; tapping near it picks that code.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    private final Barcode barcode;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mapped = new RectF();

    public BarcodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);
        this.barcode = barcode;
        fillPaint.setColor(0xFF4474F0);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
    }

    public Barcode getBarcode() {
        return barcode;
    }

    /**
     * For a flipped image, translateX swaps left and right, so min and max restore a well-ordered
     * rectangle. A barcode without a box leaves the rectangle empty, which skips both drawing and
     * hit tests.
     */
    private void map() {
        Rect box = barcode.getBoundingBox();
        if (box == null) {
            mapped.setEmpty();
            return;
        }
        float x0 = translateX(box.left);
        float x1 = translateX(box.right);
        mapped.set(Math.min(x0, x1), translateY(box.top), Math.max(x0, x1), translateY(box.bottom));
    }

    @Override
    public void draw(Canvas canvas) {
        map();
        if (mapped.isEmpty()) {
            return;
        }
        // The radius is 14 dp in pixels, for example 42 px at density 3.
        float radius = getOverlay().getResources().getDisplayMetrics().density * 14;
        canvas.drawCircle(mapped.centerX(), mapped.centerY(), radius, fillPaint);
        canvas.drawCircle(mapped.centerX(), mapped.centerY(), radius, ringPaint);
    }

    @Override
    public boolean contains(float x, float y) {
        map();
        if (mapped.isEmpty()) {
            return false;
        }
        // Taps up to 24 dp outside the box still count, so a small code is easy to hit.
        float slop = getOverlay().getResources().getDisplayMetrics().density * 24;
        return x >= mapped.left - slop && x <= mapped.right + slop && y >= mapped.top - slop && y <= mapped.bottom + slop;
    }
}
