/*
 * Draws an image span that is vertically centered on the text, with optional left spacing. getSize
 * enlarges the line metrics so the image fits around the text center, and draw places the image at
 * that same center.
 */
package com.garrora.publish.business.market.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中的图片 span，可在图片左侧留出 marginLeft 像素
 */
public class ImageVerticalSpan extends ImageSpan {
    private final int marginLeft;

    public ImageVerticalSpan(Drawable drawable) {
        this(drawable, 0);
    }

    public ImageVerticalSpan(Drawable drawable, int marginLeft) {
        super(drawable);
        this.marginLeft = marginLeft;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width is the right edge of the drawable bounds plus marginLeft, so the gap counts
        // toward the text advance.
        return rect.right + marginLeft;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // This is the text center relative to the baseline y, which matches the center used in
        // getSize.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int transY = centerY - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        // The drawable is shifted right by marginLeft and up so that its middle lands on centerY.
        canvas.translate(x + marginLeft, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
