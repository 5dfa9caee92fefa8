/*
 * Builds a spannable copy of a text in which each non-overlapping occurrence of a keyword gets a
 * foreground colour from a colour resource. fillColor does the work and returns this, so it chains
 * into getResult. Calling getResult before fillColor gives the plain text with no spans. A null
 * text counts as empty, and a null or empty keyword leaves the text unstyled.
 */
package com.garrora.publish.common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Colours every occurrence of a keyword inside a text.
 */
public class StringFormatUtil {

    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    /**
     * Holds a colour resource id, which is resolved to a colour value only inside fillColor.
     */
    private final int color;
    private SpannableStringBuilder spBuilder;

    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorRes) {
        this.context = context;
        this.wholeStr = wholeStr == null ? "" : wholeStr;
        this.highlightStr = highlightStr;
        this.color = colorRes;
    }

    public StringFormatUtil fillColor() {
        spBuilder = new SpannableStringBuilder(wholeStr);
        // Besides skipping work, this guard stops the loop below from spinning, since indexOf("")
        // would keep returning the same index.
        if (TextUtils.isEmpty(highlightStr)) {
            return this;
        }
        int colorValue = ContextCompat.getColor(context, color);
        int index = wholeStr.indexOf(highlightStr);
        while (index >= 0) {
            // Each match needs its own span object; setting one span instance again would move it
            // to the latest range.
            spBuilder.setSpan(new ForegroundColorSpan(colorValue), index, index + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resuming after the whole match skips overlaps: in "aaaa" with "aa", spans cover 0–2
            // and 2–4, never 1–3.
            index = wholeStr.indexOf(highlightStr, index + highlightStr.length());
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return spBuilder == null ? new SpannableStringBuilder(wholeStr) : spBuilder;
    }
}
