/*
 * Adds left space before the first item and right space after the last one.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表首尾留白，使首尾项可以滚到屏幕中间
 */
class HeaderFooterMarginsDecoration(private val headerMargin: Int, private val footerMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == 0) outRect.left = headerMargin
        // With a single item, position 0 is also count - 1, so both margins apply to it.
        if (position == count - 1) outRect.right = footerMargin
    }
}
