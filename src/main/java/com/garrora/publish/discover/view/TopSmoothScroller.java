/*
 * A LinearSmoothScroller that, on both axes, aligns the target item with the start of the
 * RecyclerView, so a smooth scroll ends with the item at the top or left edge instead of just
 * brought into view.
 */
package com.garrora.publish.discover.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 头部对齐的平滑滚动
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
