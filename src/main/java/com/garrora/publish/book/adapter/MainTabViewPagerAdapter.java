/*
 * Supplies a fixed set of four pages to a ViewPager, in this order: a HomePageFragment, a
 * DiscoverFeedFragment, a fragment obtained from BookSdk, and a MineFragment. Each page is created
 * the first time it is requested and kept in a field, so later requests for the same position
 * return the same instance.
 */
package com.garrora.publish.book.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garrora.publish.book.mine.fragment.MineFragment;
import com.garrora.publish.business.home.fragment.HomePageFragment;
import com.garrora.publish.discover.fragment.DiscoverFeedFragment;
import com.garrora.publish.sdk.BookSdk;

public class MainTabViewPagerAdapter extends FragmentPagerAdapter {

    private DiscoverFeedFragment discoverFeedFragment;
    private MineFragment mineFragment;
    private HomePageFragment studyFragment;
    private Fragment shelfFragment;

    public MainTabViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 3, so getCount must stay at 4 while the switch
        // covers exactly these cases.
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (studyFragment == null) {
                    studyFragment = new HomePageFragment();
                }
                fragment = studyFragment;
                break;
            case 1:
                if (discoverFeedFragment == null) {
                    discoverFeedFragment = new DiscoverFeedFragment();
                }
                fragment = discoverFeedFragment;
                break;
            case 2:
                if (shelfFragment == null) {
                    // The shelf page is whatever Fragment BookSdk.INSTANCE supplies, which is why
                    // its field has the plain Fragment type.
                    shelfFragment = BookSdk.INSTANCE.getBookShelfFragment();
                }
                fragment = shelfFragment;
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                fragment = mineFragment;
                break;
        }
        return fragment;
    }
}
