// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize): scales each activity's density so the design width fills the screen width.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.AutoSizeLog;

public final class AutoSize {
    private static volatile Application sApplication;

    private AutoSize() {
    }

    public static boolean checkInit() {
        return sApplication != null;
    }

    public static void initCompatMultiProcess(Context context) {
        final Application application = (Application) context.getApplicationContext();
        if (sApplication == application) {
            return;
        }
        AutoSizeConfig.getInstance().init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
                if (listener != null) {
                    listener.onAdaptBefore(activity, activity);
                }
                autoConvertDensityOfGlobal(activity);
                if (listener != null) {
                    listener.onAdaptAfter(activity, activity);
                }
            }

            // Nothing happens here, whereas AndroidAutoSize adapts the activity again when it
            // starts.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        sApplication = application;
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getDesignWidthInDp() <= 0 || config.getScreenWidth() <= 0 || config.getInitDensity() <= 0) {
            return;
        }
        // Only the width basis exists here; AndroidAutoSize can instead base the density on the
        // design height when it is not set to base it on width.
        float density = config.getScreenWidth() * 1.0f / config.getDesignWidthInDp();
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        int densityDpi = (int) (density * 160);
        apply(activity.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        apply(config.getApplication().getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        AutoSizeLog.d(activity.getClass().getName() + " density " + density + " (design width " + config.getDesignWidthInDp() + "dp)");
    }

    private static void apply(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}
