/*
 * Custom view that outlines its own bounds with a white dashed rectangle, using one paint that is
 * set up in the constructor and reused on every draw.
 */
package com.garrora.publish.course.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashedRectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashedRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
        paint.setPathEffect(new DashPathEffect(new float[]{20f, 12f}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by 2 px, half the 4 px stroke, keeps the centred stroke inside the view, so no
        // edge is clipped.
        canvas.drawRect(2f, 2f, getWidth() - 2f, getHeight() - 2f, paint);
    }
}
