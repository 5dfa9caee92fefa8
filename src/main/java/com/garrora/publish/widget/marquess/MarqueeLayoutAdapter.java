/*
 * Base for marquee adapters: a subclass names the layout inflated for each item and fills an
 * inflated view with the item at a position; the list is kept by reference.
 */
package com.garrora.publish.widget.marquess;

import android.view.View;

import java.util.List;

/**
 * 跑马灯布局的数据适配器：提供每项的布局并把数据填到 View 上
 */
public abstract class MarqueeLayoutAdapter<T> {

    private final List<T> mDatas;

    public MarqueeLayoutAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public abstract int getItemLayoutId();

    public abstract void updateView(View view, int position, T item);
}
