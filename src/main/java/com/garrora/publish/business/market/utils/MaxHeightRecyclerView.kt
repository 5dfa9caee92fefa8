/*
 * Caps the height of a RecyclerView when a positive maximum is set, and measures normally
 * otherwise.
 */
package com.garrora.publish.business.market.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 可限制最大高度的 RecyclerView，maxHeight <= 0 时不限制
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var maxHeight = 0

    fun setMaxHeight(height: Int) {
        // requestLayout is needed so the new limit applies at the next measure pass.
        maxHeight = height
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (maxHeight > 0) {
            // The parent's height spec is replaced by an AT_MOST spec. With maxHeight 600, content
            // 900 pixels tall is measured at 600 and shorter content keeps its own height.
            super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }
}
