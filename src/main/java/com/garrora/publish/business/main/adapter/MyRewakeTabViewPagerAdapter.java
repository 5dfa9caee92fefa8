/*
 * Supplies two fragment tabs from a fixed array, so getCount is always 2 and getItem returns the
 * same instance for a given position.
 */
package com.garrora.publish.business.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 已激活图书、已激活权益两个 tab
 */
public class MyRewakeTabViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both entries are plain Fragment instances; position must be 0 or 1, or the array lookup
     * throws.
     */
    private final Fragment[] fragments = {new Fragment(), new Fragment()};

    public MyRewakeTabViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
