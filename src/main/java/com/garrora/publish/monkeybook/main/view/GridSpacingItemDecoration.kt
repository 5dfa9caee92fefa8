/*
 * Gives grid items even gaps by splitting the spacing between neighbouring columns as pixel
 * offsets.
 */
package com.garrora.publish.monkeybook.main.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格等间距，spacing 单位 dp
 */
class GridSpacingItemDecoration(context: Context, spacingDp: Int, private val spanCount: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    /**
     * Converts dp to px, and toInt truncates: 10 dp at density 2.75 gives 27 px.
     */
    private val spacing = (spacingDp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // With edges, left shrinks and right grows by spacing/spanCount per column, so the two
            // sides between neighbours add up to spacing. With spacing 30 and span 3, left/right
            // are 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Without edges, the outer sides get 0: with spacing 30 and span 3 the offsets are
            // 0/20, 10/10 and 20/0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
