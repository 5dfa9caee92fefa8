/*
 * Clips the image to a rectangle whose four corners each take their own radius. The setters write
 * into cornerRadii and invalidate. onDraw expands the four values into the eight-entry x/y array
 * that Path.addRoundRect reads, and skips clipping entirely when no radius is above zero.
 */
package com.garrora.publish.common.views.roundedImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 四个角可分别设置圆角半径的图片
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Indices into cornerRadii, in the same clockwise order in which addRoundRect reads its radii
     * pairs.
     */
    public static final int CORNER_TOP_LEFT = 0;
    public static final int CORNER_TOP_RIGHT = 1;
    public static final int CORNER_BOTTOM_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 3;

    /** 左上、右上、右下、左下 */
    private final float[] cornerRadii = new float[4];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Scratch array reused on each draw. Entries 2i and 2i+1 hold the x and y radius of corner i;
     * both are equal, so each corner is a circular arc.
     */
    private final float[] radii = new float[8];

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        // Applies one radius to all four corners.
        setCornerRadius(radius, radius, radius, radius);
    }

    /**
     * 设置一个角的圆角半径；corner 为 CORNER_* 之一
     */
    public void setCornerRadius(int corner, int radius) {
        // A corner outside 0..3 throws ArrayIndexOutOfBoundsException before invalidate. The
        // radius is in pixels, as in the float setters.
        cornerRadii[corner] = radius;
        invalidate();
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornerRadii[CORNER_TOP_LEFT] = topLeft;
        cornerRadii[CORNER_TOP_RIGHT] = topRight;
        cornerRadii[CORNER_BOTTOM_RIGHT] = bottomRight;
        cornerRadii[CORNER_BOTTOM_LEFT] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean rounded = false;
        for (int i = 0; i < cornerRadii.length; i++) {
            radii[i * 2] = cornerRadii[i];
            radii[i * 2 + 1] = cornerRadii[i];
            // Any positive corner turns clipping on. For example, corner radii {0, 12, 0, 0} give
            // radii {0,0,12,12,0,0,0,0}, which rounds only the top right.
            rounded |= cornerRadii[i] > 0;
        }
        if (!rounded) {
            // When nothing is rounded, no clip path is built and the plain ImageView draw runs.
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
