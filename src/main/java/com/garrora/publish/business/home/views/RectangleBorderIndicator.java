/*
 * Draws a banner page indicator as a row of rounded rectangles, each with a thin outline and a
 * filled body, the current page drawn wider and in the selected color. onMeasure and onDraw use
 * the same width rule from the banner's config. With one page or fewer, the view keeps the base
 * measurement and draws nothing.
 */
package com.garrora.publish.business.home.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * 矩形，不过圆
 */
public class RectangleBorderIndicator extends BaseIndicator {
    RectF rectF = new RectF();
    public RectangleBorderIndicator(Context context) {
        this(context, null);
    }

    public RectangleBorderIndicator(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RectangleBorderIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (config.getIndicatorSize() <= 1) return;

        // One selected cell plus every other cell with its gap: selected 20, normal 10, space 5
        // and 4 pages give 20 + 15 * 3 = 65.
        int w = config.getSelectedWidth()+(config.getNormalWidth()+config.getIndicatorSpace())*(config.getIndicatorSize()-1);
        setMeasuredDimension(w, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config.getIndicatorSize() <= 1) return;

        float left = 0f;
        for (int i = 0; i < config.getIndicatorSize(); i++) {
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());

            int width = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            // The first pass strokes a 2-pixel outline in a fixed color; the fill pass then draws
            // inside it, inset by 1 pixel on each side.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2f);
            mPaint.setColor(Color.parseColor("#1A000000"));

            rectF.set(left, 0, left + width, config.getHeight());
            canvas.drawRoundRect(rectF, config.getRadius(), config.getRadius(), mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            rectF.set(left + 1f, 1f, (left + width) - 1, config.getHeight() - 1);
            canvas.drawRoundRect(rectF, config.getRadius(), config.getRadius(), mPaint);

            // Advances by the cell's width plus the gap, matching the total computed in onMeasure.
            left += width + config.getIndicatorSpace();
        }

    }


}
