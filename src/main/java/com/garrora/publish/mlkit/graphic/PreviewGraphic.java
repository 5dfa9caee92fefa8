package com.garrora.publish.mlkit.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A still of the preview drawn under the other graphics, freezing the picture on a hit.
 */
public class PreviewGraphic extends GraphicOverlay.Graphic {

    private final Bitmap bitmap;
    private final Rect dst = new Rect();

    public PreviewGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        dst.set(0, 0, getOverlay().getWidth(), getOverlay().getHeight());
        canvas.drawBitmap(bitmap, null, dst, null);
    }
}
