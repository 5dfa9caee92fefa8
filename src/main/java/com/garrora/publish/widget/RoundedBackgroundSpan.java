/*
 * Draws a span's text as a pill: a rounded rectangle filled with a left-to-right gradient,
 * optionally outlined, with the text on top in its own size and color. getSize widens the span by
 * the horizontal padding on both sides and grows the line's font metrics by the vertical padding
 * so the background fits; draw rebuilds the same box around the baseline.
 */
package com.garrora.publish.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 把文字画在圆角渐变背景上的标签样式
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int radius;
    private final int startColor;
    private final int endColor;
    private final int textColor;
    private final int textSize;
    private final int paddingHorizontal;
    private final int paddingVertical;
    private final float strokeWidth;
    private final int strokeColor;
    /**
     * Reused by every draw call instead of allocating a rectangle each time.
     */
    private final RectF rect = new RectF();

    /**
     * @param radius            圆角半径 px
     * @param startColor        背景渐变起始色
     * @param endColor          背景渐变结束色
     * @param textColor         文字颜色
     * @param textSize          文字大小 px
     * @param paddingHorizontal 左右内边距 px
     * @param paddingVertical   上下内边距 px
     * @param strokeWidth       描边宽度 px，0 不描边
     * @param strokeColor       描边颜色
     */
    public RoundedBackgroundSpan(int radius, int startColor, int endColor, int textColor, int textSize,
                                 int paddingHorizontal, int paddingVertical, float strokeWidth, int strokeColor) {
        this.radius = radius;
        this.startColor = startColor;
        this.endColor = endColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    /**
     * Works on a copy so changing the text size never alters the paint shared with the rest of the
     * text.
     */
    private Paint textPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = textPaint(paint);
        if (fm != null) {
            Paint.FontMetricsInt own = p.getFontMetricsInt();
            // Metrics only grow: ascent and top take the higher value, descent and bottom the
            // lower, each padded by paddingVertical. E.g. an own ascent of -30 with padding 4
            // gives -34 unless the line already reaches higher.
            fm.ascent = Math.min(fm.ascent, own.ascent - paddingVertical);
            fm.top = Math.min(fm.top, own.top - paddingVertical);
            fm.descent = Math.max(fm.descent, own.descent + paddingVertical);
            fm.bottom = Math.max(fm.bottom, own.bottom + paddingVertical);
        }
        // E.g. text measuring 40.4 px with paddingHorizontal 6 rounds to 40 and returns 40 + 12 =
        // 52.
        return Math.round(p.measureText(text, start, end)) + paddingHorizontal * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = textPaint(paint);
        Paint.FontMetrics metrics = p.getFontMetrics();
        float width = p.measureText(text, start, end) + paddingHorizontal * 2;
        // The box runs from baseline plus ascent (negative) to baseline plus descent, padded by
        // paddingVertical at each end.
        float textTop = y + metrics.ascent - paddingVertical;
        float textBottom = y + metrics.descent + paddingVertical;
        rect.set(x, textTop, x + width, textBottom);

        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setStyle(Paint.Style.FILL);
        // The gradient spans only the box width, from startColor at its left edge to endColor at
        // its right; both y values are 0, so it is purely horizontal.
        bg.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, bg);
        // A width of 0 or less skips the outline.
        if (strokeWidth > 0) {
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(strokeWidth);
            stroke.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, stroke);
        }
        p.setColor(textColor);
        // Text starts after the left padding and sits on the line's own baseline.
        canvas.drawText(text, start, end, x + paddingHorizontal, y, p);
    }
}
