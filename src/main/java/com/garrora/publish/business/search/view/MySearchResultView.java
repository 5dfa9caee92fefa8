/*
 * Container that starts empty and inflates layout_search_result only when setLayoutData is called,
 * adding it at full width and wrapped height.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.adapter.SearchAssociateAdapter;

public class MySearchResultView extends LinearLayout {
    private SearchAssociateAdapter searchAssociateAdapter;
    private Context context;
    public MySearchResultView(Context context) {
        this(context,null);
    }

    public MySearchResultView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MySearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each call inflates and appends another copy of the result layout, and nothing already added
     * is removed first.
     */
    public void setLayoutData() {
        initView();
    }
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_result,null,false);
        // Because the layout was inflated without a parent, these -1 and -2 parameters decide its
        // width and height inside this LinearLayout.
        addView(view, -1, -2);
    }
}
