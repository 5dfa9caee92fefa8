/*
 * A NestedScrollView that caps its own height at android:maxHeight and still scrolls its content.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 高度不超过 android:maxHeight 的 NestedScrollView
 */
public class MaxHeightNestedScrollView extends NestedScrollView {

    private int maxHeight;

    public MaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Reads 0 when the attribute is absent, which leaves measuring exactly as the parent class
        // does it.
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // The incoming spec is replaced, not combined: with maxHeight 300, both EXACTLY 800
            // and AT_MOST 200 become AT_MOST 300.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
