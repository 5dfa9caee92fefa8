/*
 * Pages a fixed list of ready-made views. instantiateItem adds the view at a position to the
 * container and returns it as the page key, isViewFromObject matches by identity, and destroyItem
 * removes the view again.
 */
package com.garrora.publish.business.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 以 View 为页面的 ViewPager 适配器
 */
public class BookNewGuideViewPagerAdapter extends PagerAdapter {

    private final List<View> viewList;

    public BookNewGuideViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
