/*
 * Serves a fixed list of fragments to a ViewPager; the list is copied at construction, so later
 * changes to the caller's list do not reach the adapter.
 */
package com.garrora.publish.widget.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 Fragment 列表为页面的 ViewPager 适配器
 */
public class CommonPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public CommonPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // Only the fragment on screen is moved to resumed; the others stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
