/*
 * Helpers over the activity list and lifecycle tracker held by ContextManager, plus a check of
 * whether a Context ultimately belongs to a live Activity.
 */
package com.garrora.publish.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.garrora.publish.framework.base.ContextManager;

import java.util.List;

/**
 * Activity 栈工具
 */
public class ActivityUtils {

    public static Activity getTopActivity() {
        return ContextManager.getActivityLifecycle().getTopActivity();
    }

    public static int getStackActivityCount() {
        return ContextManager.getActivityList().size();
    }

    /**
     * 关闭除指定类名（SimpleName）之外的所有 Activity
     */
    public static void finishOtherActivities(String simpleName) {
        List<Activity> list = ContextManager.getActivityList();
        // Matching is by simple name only, so every activity sharing that name, from any package,
        // is kept.
        for (Activity activity : list) {
            if (!activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }

    public static boolean isActive(Context context) {
        Activity activity = getActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isDead(Context context) {
        return !isActive(context);
    }

    private static Activity getActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found. An application context, whose
        // base is not a wrapper, yields null, so isActive returns false for it.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
