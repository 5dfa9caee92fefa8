/*
 * Records when the app goes to the background and comes back, and subtracts that time from a span.
 * The singleton registers with the app lifecycle on first use. onBackground opens a {start, 0}
 * interval and onForeground closes the latest open one. getTimeWithoutBack clips each recorded
 * interval to the span. Intervals are never removed, and all three methods lock the instance.
 */
package com.garrora.publish.video.player.utils;

import android.app.Activity;

import com.garrora.publish.framework.base.ContextManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures time spans without the time the app spent in the background.
 */
public class AppBackTimeUtil implements ContextManager.OnAppStatusChangedListener {

    private static volatile AppBackTimeUtil instance;
    /**
     * Closed background intervals as {start, end} in ms; an open one has end 0.
     */
    private final List<long[]> backIntervals = new ArrayList<>();

    private AppBackTimeUtil() {
        ContextManager.getActivityLifecycle().addOnAppStatusChangedListener(this);
    }

    public static AppBackTimeUtil getInstance() {
        if (instance == null) {
            synchronized (AppBackTimeUtil.class) {
                if (instance == null) {
                    instance = new AppBackTimeUtil();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void onForeground(Activity activity) {
        if (!backIntervals.isEmpty()) {
            long[] last = backIntervals.get(backIntervals.size() - 1);
            // Only an open interval is closed, so a foreground event without an earlier background
            // one changes nothing.
            if (last[1] == 0) {
                last[1] = System.currentTimeMillis();
            }
        }
    }

    @Override
    public synchronized void onBackground(Activity activity) {
        backIntervals.add(new long[]{System.currentTimeMillis(), 0});
    }

    /**
     * end - start less the background time that overlaps it.
     */
    public synchronized long getTimeWithoutBack(long start, long end) {
        long back = 0;
        for (long[] interval : backIntervals) {
            long from = Math.max(start, interval[0]);
            // An interval still open (end 0) counts as running to end. For example, span 1000–5000
            // with intervals {2000, 3000} and {4500, 0} removes 1000 + 500, which gives 4000 −
            // 1500 = 2500.
            long to = Math.min(end, interval[1] == 0 ? end : interval[1]);
            if (to > from) {
                back += to - from;
            }
        }
        return Math.max(0, end - start - back);
    }
}
