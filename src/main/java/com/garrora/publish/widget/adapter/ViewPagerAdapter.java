/*
 * Adapts a list of ViewEx pages for a ViewPager, inflating a page's layout the first time it is
 * shown and caching the View in its ViewEx so later visits reuse it.
 */
package com.garrora.publish.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 ViewEx 列表为页面的 PagerAdapter；页面没有 View 时按其布局 id 创建
 */
public class ViewPagerAdapter<T extends ViewEx> extends PagerAdapter {

    protected List<T> mViewList = new ArrayList<>();

    public void updateList(List<T> list) {
        // Keeps the caller's list itself, not a copy; null becomes an empty list. The pager is not
        // notified here.
        mViewList = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = mViewList.get(position);
        View view = item.getView();
        if (view == null) {
            // Not attached on inflate; the view is added below, after any old parent lets it go.
            view = LayoutInflater.from(container.getContext()).inflate(item.getViewId(), container, false);
            item.setView(view);
        }
        // A cached view may still sit in a container, and addView rejects a child that already has
        // a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is destroyed and rebuilt on notifyDataSetChanged, though cached views are
        // reused.
        return POSITION_NONE;
    }
}
