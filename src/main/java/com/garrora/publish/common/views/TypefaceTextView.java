/*
 * Applies the app's default typeface from FontUtils at construction, while keeping any bold or
 * italic style that XML or the theme resolved.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrora.publish.framework.utils.FontUtils;

/**
 * 使用应用默认字体的 TextView
 */
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's TextView styling, which a default style
        // attribute of 0 would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            // The current typeface is read before the new one is set, so its style carries over; a
            // null typeface falls back to NORMAL.
            setTypeface(FontUtils.getTypefaceForDefault(), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }
}
