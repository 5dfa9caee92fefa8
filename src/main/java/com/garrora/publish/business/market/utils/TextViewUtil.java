/*
 * Static helpers for TextView and EditText: right drawables, null-aware text, fake bold and manual
 * end ellipsizing.
 */
package com.garrora.publish.business.market.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextViewUtil {
    public static void setDrawableRight(Context context, TextView textView, int drawableId) {
        // -1 means no icon, and it clears all four compound drawables, not just the right one.
        if (-1 == drawableId) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public static void enableCopyPaste(final EditText editText) {
        editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewDetachedFromWindow(View v) {
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                // Turning the cursor off and back on each time the view attaches resets its
                // visibility state.
                editText.setCursorVisible(false);
                editText.setCursorVisible(true);
            }
        });
    }

    public static void setText(TextView tv, String value) {
        setText(tv, value, "");
    }

    /**
     * A null view is ignored. A null value falls back to defValue, and if that is also null the
     * current text stays. The two-argument form passes an empty default, so a null value clears
     * the text.
     */
    public static void setText(TextView tv, String value, String defValue) {
        if (tv == null) {
            return;
        }
        if (value != null) {
            tv.setText(value);
        } else {
            if (defValue != null) {
                tv.setText(defValue);
            }
        }
    }

    public static void setTextBold(TextView textView, boolean isBold) {
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(isBold);
    }

    public static void setTextEllipsizeEnd(TextView textView, String textString, int size, int textWidth) {
        TextPaint newTextPaint = new TextPaint();
        newTextPaint.setTextSize(size);

        // Measures with a fresh TextPaint set only to size in pixels, then drops one trailing
        // character at a time until the text is narrower than textWidth minus the width of "...".
        // For example, with textWidth 100 and "..." measuring 12, characters are cut until the
        // text measures under 88, and then "..." is appended.
        if (newTextPaint.measureText(textString) > textWidth) {
            int cutEndIndex = textString.length();
            float endWidth = newTextPaint.measureText("...");

            while (newTextPaint.measureText(textString) >= (textWidth - endWidth)) {
                cutEndIndex--;
                textString = textString.substring(0, cutEndIndex);
            }

            textString = textString + "...";
        }

        textView.setText(textString);
    }
}
