/*
 * Holds one pager page: a layout resource id and the View inflated from it, which ViewPagerAdapter
 * creates once and reuses; setView returns this for chaining.
 */
package com.garrora.publish.widget.adapter;

import android.view.View;

/**
 * ViewPagerAdapter 的一页：布局 id 和已创建的页面 View
 */
public class ViewEx<T> {

    private int viewId;
    private View view;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public View getView() {
        return view;
    }

    public ViewEx<T> setView(View view) {
        this.view = view;
        return this;
    }
}
