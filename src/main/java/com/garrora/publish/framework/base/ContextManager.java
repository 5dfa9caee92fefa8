/*
 * Static holder of the Application that also registers the shared lifecycle tracker on it.
 * Activity queries are handed on to that tracker.
 */
package com.garrora.publish.framework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * 全局 Context 与 Activity 栈管理
 */
public class ContextManager {

    private static Application sApplication;

    /**
     * One tracker for the whole process, moved between applications by initContext.
     */
    public static final ActivityLifecycleImpl ACTIVITY_LIFECYCLE = new ActivityLifecycleImpl();

    public static void initContext(Context context) {
        if (context == null) {
            return;
        }
        // Falls back to the context itself when it is an Application whose getApplicationContext
        // returns null.
        Application application = (Application) context.getApplicationContext();
        if (application == null && context instanceof Application) {
            application = (Application) context;
        }
        // Repeat calls with the same application change nothing, so the callbacks are registered
        // once. A different application takes over the registration.
        if (sApplication != application) {
            if (sApplication != null) {
                sApplication.unregisterActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE);
            }
            sApplication = application;
            sApplication.registerActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE);
        }
    }

    /**
     * Null until initContext has run with a non-null context.
     */
    public static Context getContext() {
        return sApplication;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static ActivityLifecycleImpl getActivityLifecycle() {
        return ACTIVITY_LIFECYCLE;
    }

    public static List<Activity> getActivityList() {
        return ACTIVITY_LIFECYCLE.getActivityList();
    }

    /**
     * 应用前后台切换监听
     */
    public interface OnAppStatusChangedListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }
}
