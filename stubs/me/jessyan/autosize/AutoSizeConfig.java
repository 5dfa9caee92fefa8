// Stand-in for AndroidAutoSize's AutoSizeConfig: the design width and screen size that density adaptation works from.
package me.jessyan.autosize;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSizeConfig {
    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static volatile AutoSizeConfig sInstance;
    private Application mApplication;
    private float mInitDensity = -1;
    private float mInitScaledDensity;
    private int mDesignWidthInDp;
    private int mScreenWidth;
    private int mScreenHeight;
    private boolean isUseDeviceSize = true;
    private onAdaptListener mOnAdaptListener;

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    AutoSizeConfig init(Application application) {
        mApplication = application;
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                mDesignWidthInDp = meta.getInt(KEY_DESIGN_WIDTH_IN_DP, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (mDesignWidthInDp <= 0) {
            throw new IllegalArgumentException("you must set " + KEY_DESIGN_WIDTH_IN_DP + " in your AndroidManifest file");
        }
        // Read once here; AndroidAutoSize also refreshes the scaled density and screen size when
        // the configuration changes.
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        mInitDensity = metrics.density;
        mInitScaledDensity = metrics.scaledDensity;
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        return this;
    }

    Application getApplication() {
        return mApplication;
    }

    float getInitDensity() {
        return mInitDensity;
    }

    float getInitScaledDensity() {
        return mInitScaledDensity;
    }

    onAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }

    /**
     * Stored but never read here; in AndroidAutoSize it decides whether the status bar height is
     * taken off the screen height.
     */
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        isUseDeviceSize = useDeviceSize;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        mOnAdaptListener = onAdaptListener;
        return this;
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        mDesignWidthInDp = designWidthInDp;
        return this;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }
}
