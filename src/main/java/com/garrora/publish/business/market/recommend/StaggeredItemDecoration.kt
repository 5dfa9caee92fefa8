/*
 * Adds spacing around items in a staggered grid. Each item gets half the spacing on its left and
 * right, plus bottom spacing unless the item spans the full row.
 */
package com.garrora.publish.business.market.recommend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流间距：每列左右各留 spacePx 的一半，行间留 spacePx；整行的条目不分列
 */
class StaggeredItemDecoration(private val spacePx: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // Integer division: spacePx 10 gives 5 on each side, and 9 gives 4.
        val half = spacePx / 2
        outRect.left = half
        outRect.right = half
        // Full-span items, or a grid with one column or fewer, get no bottom space; all other
        // items get spacePx.
        outRect.bottom = if (lp?.isFullSpan == true || spanCount <= 1) 0 else spacePx
    }
}
