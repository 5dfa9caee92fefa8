/*
 * A FlowListView subclass whose constructors all chain to the three-argument form, which calls the
 * superclass and then registers a fold-change listener.
 */
package com.garrora.publish.business.search.view.flowlayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SearchFoldLayout extends FlowListView {

    private View upFoldView;
    private View downFoldView;

    /**
     * Passes null attributes and, through the next constructor, a default style of 0.
     */
    public SearchFoldLayout(Context context) {
        this(context, null);
    }

    public SearchFoldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnFoldChangedListener((clickView, childView, clickPosition, position) -> {

        });
    }
}
