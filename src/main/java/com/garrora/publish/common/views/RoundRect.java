/*
 * Clips the image to a rounded rectangle the size of the view, with a fixed 8 dp corner radius.
 * The path is rebuilt on every draw, so it follows size changes.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角矩形图片
 */
public class RoundRect extends AppCompatImageView {

    private static final float RADIUS_DP = 8f;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundRect(Context context) {
        this(context, null);
    }

    public RoundRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted to pixels once: 8 dp at density 3 is 24 px, used for both the x and the y
        // radius.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // restoreToCount puts the canvas back to its state before the clip before onDraw returns.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
