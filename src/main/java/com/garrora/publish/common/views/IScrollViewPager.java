/*
 * A ViewPager whose swipe handling can be switched off at run time through setScroll.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可开关手势滑动的 ViewPager
 */
public class IScrollViewPager extends ViewPager {

    /**
     * True by default. When it is false, both touch overrides return false before reaching the
     * parent, so the pager neither intercepts nor consumes drags; setCurrentItem is not overridden
     * and still changes pages.
     */
    private boolean canScroll = true;

    public IScrollViewPager(Context context) {
        super(context);
    }

    public IScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.canScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
