/*
 * Stacks TabView tabs in a vertical LinearLayout inside a ScrollView, checking the selected tab
 * and unchecking the rest. Adding the first tab selects it without calling listeners; a click
 * selects its tab, scrolls it toward the centre and calls each listener's onTabSelected, or
 * onTabReselected for the tab already selected. The mode sets the layout params each tab gets, and
 * changing it reapplies them to existing tabs.
 */
package com.garrora.publish.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向排列的标签栏。TAB_MODE_FIXED 时标签平分高度，TAB_MODE_SCROLLABLE 时按内容高度排列并可滚动
 */
public class VerticalTabLayout extends ScrollView {

    public static final int TAB_MODE_SCROLLABLE = 0;
    public static final int TAB_MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Fixed by default: each tab gets height 0 and weight 1, so the tabs share the height.
     */
    private int tabMode = TAB_MODE_FIXED;
    /**
     * -1 while nothing is selected; the next addTab then selects position 0.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the scroll view's height, which fixed mode needs for the weights
        // to divide.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setTabMode(int mode) {
        if (tabMode == mode) {
            return;
        }
        tabMode = mode;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return tabMode == TAB_MODE_FIXED
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void addTab(TabView tab) {
        if (tab == null) {
            return;
        }
        tabStrip.addView(tab, tabLayoutParams());
        // The index is looked up at click time, so it stays right as tabs are added; a click
        // always notifies listeners.
        tab.setOnClickListener(v -> setTabSelected(tabStrip.indexOfChild(v), true));
        if (selectedPosition < 0) {
            // The first tab is checked silently, with no listener call.
            setTabSelected(0, false);
        }
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
        // Reset so the next added tab is selected again.
        selectedPosition = -1;
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public TabView getTabAt(int position) {
        // Casts the child; addTab only ever adds TabViews.
        return (TabView) tabStrip.getChildAt(position);
    }

    /**
     * 选中标签但不回调监听
     *
     * @param smoothScroll 是否平滑滚动到该标签
     */
    public void setTabSelectedUnCallListener(int position, boolean smoothScroll) {
        // Positions out of range are ignored.
        selectTab(position, smoothScroll);
    }

    private void setTabSelected(int position, boolean callListener) {
        // Taken before selectTab overwrites selectedPosition.
        boolean reselected = position == selectedPosition;
        // Out-of-range positions neither change the selection nor call listeners; with
        // callListener false the tab is only selected.
        if (!selectTab(position, true) || !callListener) {
            return;
        }
        TabView tab = getTabAt(position);
        // Iterates a copy so a listener may add listeners while being called.
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private boolean selectTab(int position, boolean smoothScroll) {
        if (position < 0 || position >= getTabCount()) {
            return false;
        }
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        selectedPosition = position;
        View tab = getTabAt(position);
        // Centres the tab, never scrolling above 0; e.g. tab top 500, tab height 100 and layout
        // height 400 give 500 - 150 = 350.
        int target = Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        if (smoothScroll) {
            smoothScrollTo(0, target);
        } else {
            scrollTo(0, target);
        }
        return true;
    }
}
