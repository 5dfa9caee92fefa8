/*
 * Builds a styled string one segment at a time. append and appendSpace first flush the pending
 * segment through apply, then store the new text or gap; the set* calls write pending fields that
 * apply turns into spans over that segment's range and then clears. create flushes the last
 * segment and, when the instance came from with, puts the builder into the TextView. Style fields
 * are cleared only after text is flushed, so a style set before the first append still reaches
 * that append.
 */
package com.garrora.publish.framework.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

/**
 * 富文本拼接：append 开始一段，其后的 set* 作用于该段，create 设置到 TextView
 */
public class SpanUtils {
    /**
     * Only this value of mVerticalAlign adds a CenterAlignSpan; any other value leaves the segment
     * on its normal baseline.
     */
    private static final int ALIGN_CENTER = 2;

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private CharSequence mText;
    private int mForegroundColor;
    private boolean mHasColor;
    /**
     * -1 marks "no size span", so apply ignores a call of setFontSize(-1).
     */
    private int mFontSize = -1;
    private boolean mFontSizeIsDp;
    private boolean mBold;
    private boolean mStrikethrough;
    private Typeface mTypeface;
    private ClickableSpan mClickSpan;
    private int mVerticalAlign = -1;
    /**
     * Width in pixels of a pending gap; -1 means none is pending, and any value of 0 or more makes
     * apply insert one.
     */
    private int mSpaceSize = -1;
    private int mSpaceColor;
    private Object[] mSpans;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        apply();
        // Null becomes empty text, so it still counts as a pending segment for apply.
        mText = text == null ? "" : text;
        return this;
    }

    public SpanUtils appendSpace(int size, int color) {
        // Flushing here puts any pending text before the gap; the gap itself is only written by
        // the next apply, from a later append or create.
        apply();
        mSpaceSize = size;
        mSpaceColor = color;
        return this;
    }

    public SpanUtils appendSpace(int size) {
        return appendSpace(size, Color.TRANSPARENT);
    }

    public SpanUtils setSpans(Object... spans) {
        mSpans = spans;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        mHasColor = true;
        return this;
    }

    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        mFontSize = size;
        mFontSizeIsDp = isDp;
        return this;
    }

    public SpanUtils setBold() {
        mBold = true;
        return this;
    }

    public SpanUtils setStrikethrough() {
        mStrikethrough = true;
        return this;
    }

    public SpanUtils setTypeface(Typeface typeface) {
        mTypeface = typeface;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        // LinkMovementMethod routes touches to ClickableSpan; it is installed only when a TextView
        // was given and has no movement method yet, so a builder from the no-argument constructor
        // leaves that to the caller.
        if (mTextView != null && mTextView.getMovementMethod() == null) {
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        mClickSpan = clickSpan;
        return this;
    }

    public SpanUtils setVerticalAlign(int align) {
        mVerticalAlign = align;
        return this;
    }

    public SpannableStringBuilder create() {
        // Flushes the last pending segment or gap. The same builder instance is returned on every
        // call, so later appends change the object returned earlier.
        apply();
        if (mTextView != null) {
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }

    private void apply() {
        // The gap is one space character whose width and drawing come from SpaceSpan; it is
        // written before the text, so a gap queued after one segment lands ahead of the next.
        if (mSpaceSize >= 0) {
            int start = mBuilder.length();
            mBuilder.append(" ");
            mBuilder.setSpan(new SpaceSpan(mSpaceSize, mSpaceColor), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpaceSize = -1;
        }
        // With no text pending, return before the reset so style fields set before the first
        // append are kept for it.
        if (mText == null) {
            return;
        }
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge outside these spans, so one
        // segment's styles do not spread into the next.
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (mHasColor) {
            mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
        }
        // AbsoluteSizeSpan reads the size as pixels unless mFontSizeIsDp is true.
        if (mFontSize != -1) {
            mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, mFontSizeIsDp), start, end, flag);
        }
        if (mBold) {
            mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
        }
        if (mStrikethrough) {
            mBuilder.setSpan(new android.text.style.StrikethroughSpan(), start, end, flag);
        }
        if (mTypeface != null) {
            mBuilder.setSpan(new TypefaceSpan(mTypeface), start, end, flag);
        }
        if (mClickSpan != null) {
            // The caller's ClickableSpan object is attached directly; setting an already attached
            // span object again moves it, so reusing one ClickableSpan across segments keeps only
            // the last range.
            mBuilder.setSpan(mClickSpan, start, end, flag);
        }
        if (mSpans != null) {
            for (Object span : mSpans) {
                mBuilder.setSpan(span, start, end, flag);
            }
        }
        if (mVerticalAlign == ALIGN_CENTER) {
            mBuilder.setSpan(new CenterAlignSpan(), start, end, flag);
        }
        // Resets the text style settings so the next append starts unstyled.
        mText = null;
        mHasColor = false;
        mFontSize = -1;
        mFontSizeIsDp = false;
        mBold = false;
        mStrikethrough = false;
        mTypeface = null;
        mClickSpan = null;
        mVerticalAlign = -1;
        mSpans = null;
    }

    /**
     * Draws a gap of a fixed pixel width in place of the space character it covers, filled with
     * the given color, which is transparent unless the caller passes one.
     */
    private static class SpaceSpan extends ReplacementSpan {
        private final int width;
        private final int color;

        SpaceSpan(int width, int color) {
            this.width = width;
            this.color = color;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The Paint is shared with the rest of the line, so its color and style are saved and
            // restored around the fill.
            int old = paint.getColor();
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            // Fills from the line's top to its bottom at the span's x position, width pixels wide.
            canvas.drawRect(x, top, x + width, bottom, paint);
            paint.setColor(old);
            paint.setStyle(style);
        }
    }

    /**
     * 该段文字相对行居中绘制
     */
    private static class CenterAlignSpan extends ReplacementSpan {
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Keeps the text's normal measured width, so only its vertical position changes.
            return (int) paint.measureText(text, start, end);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Puts the glyphs' vertical middle at the line box's middle. For example, top 0,
            // bottom 60, ascent -40 and descent 10 give 30 - (-30)/2 = 45, and the glyph middle at
            // 45 + (-30)/2 = 30 is the box middle.
            float baseline = (top + bottom) / 2f - (fm.descent + fm.ascent) / 2f;
            canvas.drawText(text, start, end, x, baseline, paint);
        }
    }
}
