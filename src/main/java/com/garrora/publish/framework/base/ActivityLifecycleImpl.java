/*
 * Lifecycle callbacks that keep an ordered list of live activities and a count of started
 * activities, from which foreground state is derived. Status listeners hear only the switches
 * between background and foreground. Resume and destroy events also go to the dialog trigger
 * observers.
 */
package com.garrora.publish.framework.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 记录 Activity 栈与前后台状态
 */
public class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {

    /**
     * Oldest first and top last; read and written under this object's lock.
     */
    private final LinkedList<Activity> activityList = new LinkedList<>();
    /**
     * Copy-on-write lists let callbacks iterate while listeners are added or removed.
     */
    private final List<ContextManager.OnAppStatusChangedListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<IXsDialogTriggerObserver> triggerObservers = new CopyOnWriteArrayList<>();
    private int foregroundCount = 0;
    /**
     * Goes negative when an activity stops for a configuration change. The next start pays it back
     * instead of counting a new foreground activity.
     */
    private int configCount = 0;
    /**
     * Starts as true, so isAppForeground returns false until the first activity starts.
     */
    private boolean isBackground = true;

    public boolean isAppForeground() {
        return !isBackground;
    }

    public void addOnAppStatusChangedListener(ContextManager.OnAppStatusChangedListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeOnAppStatusChangedListener(ContextManager.OnAppStatusChangedListener listener) {
        statusListeners.remove(listener);
    }

    public void addIXsDialogTriggerObserver(IXsDialogTriggerObserver observer) {
        if (observer != null && !triggerObservers.contains(observer)) {
            triggerObservers.add(observer);
        }
    }

    public synchronized Activity getTopActivity() {
        return activityList.isEmpty() ? null : activityList.getLast();
    }

    public synchronized Activity getPreActivity() {
        // Second from the end, the activity just below the top; null when there are fewer than
        // two.
        return activityList.size() < 2 ? null : activityList.get(activityList.size() - 2);
    }

    public synchronized List<Activity> getActivityList() {
        // Returns a copy, so callers can iterate without holding the lock.
        return new ArrayList<>(activityList);
    }

    private synchronized void setTop(Activity activity) {
        // Removing first keeps each activity in the list only once; resuming A in [A, B] gives [B,
        // A].
        activityList.remove(activity);
        activityList.addLast(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // During a rotation the old instance stops with a config change (configCount becomes -1)
        // and the new one starts (configCount returns to 0). foregroundCount and the listeners
        // stay untouched.
        if (configCount < 0) {
            configCount++;
        } else {
            foregroundCount++;
        }
        if (isBackground) {
            isBackground = false;
            for (ContextManager.OnAppStatusChangedListener listener : statusListeners) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setTop(activity);
        for (IXsDialogTriggerObserver observer : triggerObservers) {
            observer.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            configCount--;
        } else {
            foregroundCount--;
            // Clamped at 0, so an unmatched stop cannot leave the count negative.
            if (foregroundCount <= 0) {
                foregroundCount = 0;
                isBackground = true;
                for (ContextManager.OnAppStatusChangedListener listener : statusListeners) {
                    listener.onBackground(activity);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The lock is released before the observers run.
        synchronized (this) {
            activityList.remove(activity);
        }
        for (IXsDialogTriggerObserver observer : triggerObservers) {
            observer.onDestroy(activity);
        }
    }
}
