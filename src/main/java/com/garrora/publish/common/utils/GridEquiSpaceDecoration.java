/*
 * Sets per-item offsets for a grid of spanCount columns, so gaps between columns are equal and the
 * outer edges get none. Each item's column comes from its adapter position. The left and right
 * insets split columnSpace so that one column's right inset plus the next column's left inset
 * always sum to columnSpace. Every row after the first gets rowSpace above it.
 */
package com.garrora.publish.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing with equal gaps between columns (columnSpace) and between rows (rowSpace), none at
 * the outer edges.
 */
public class GridEquiSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private final int columnSpace;
    private final int rowSpace;

    public GridEquiSpaceDecoration(int spanCount, int columnSpace, int rowSpace) {
        this.spanCount = spanCount;
        this.columnSpace = columnSpace;
        this.rowSpace = rowSpace;
    }

    /**
     * spanCount must stay positive, since getItemOffsets divides by it and takes a modulus.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) marks a view being removed or not yet bound; such a view gets no
        // offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // With spanCount 3 and columnSpace 30, column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0. Each gap sums to 30, and each item gives up 20 px of
        // width.
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        // Positions below spanCount form the first row; this assumes each item occupies one span.
        outRect.top = position >= spanCount ? rowSpace : 0;
    }
}
