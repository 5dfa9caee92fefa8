package com.garrora.publish.book.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ScreenUtil;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

/**
 *  单独用来配置适配的工具类
 */
public class AutoSizeUtils {
    private static final String TAG = "AutoSizeUtils";
    private static int screenMin;
    private static int screenMax;
    private static int modifyDesignWidthInDp;
    private static float gaokuanbi;
    private static float originalDensity;
    private static float androidAutoSizeDensity;

    /**
     * autoSize进入初始化的方法
     */
    public static void initWork(){
        try {
            BookLogger.i(TAG, "AutoSize provider onCreate invoke ,support MultiProcess");
            // A failure here is only logged, and the rest of the setup still runs.
            AutoSize.initCompatMultiProcess(ContextManager.getContext());
        } catch (Exception e) {
            BookLogger.e(TAG, "AutoSize.initCompatMultiProcess error:" + e.getMessage());
        }

        screenMin = ScreenUtil.getScreenMin(ContextManager.getContext());
        screenMax = ScreenUtil.getScreenMax(ContextManager.getContext());
        judgeDevicePad();
        // This is long side over short side, for example 2400 / 1080 ≈ 2.22. Float division does
        // not throw on a zero short side, and the listener uses these values only when both sides
        // are positive.
        gaokuanbi = (float) screenMax/screenMin;
        originalDensity = ScreenUtil.getOriginalDensity(ContextManager.getContext());// application 在此拿到的Density
        androidAutoSizeDensity = originalDensity;

        AutoSizeLog.setDebug(!AppConfig.isOnline());

        BookLogger.d(TAG, "Application onCreate screenMin = " + screenMin +",screenMax = " + screenMax +
                ",originalDensity = " + originalDensity);
        initAutoSize();
    }

    private static void judgeDevicePad() {
        WindowManager wm = (WindowManager) ContextManager.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Diagonal in inches from pixels per dpi on each axis, rounded to one decimal. For
        // example, 1600 px at 320 dpi and 2560 px at 320 dpi give 5 and 8, and sqrt(25 + 64) ≈
        // 9.4, which counts as a pad.
        double screenInches = Math.round(Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math
                .pow(dm.heightPixels / dm.ydpi, 2)) * 10) / 10.0;
        BookLogger.d(TAG,"widthPixels = " + dm.widthPixels +",xdpi = " + dm.xdpi +",heightPixels = " + dm.heightPixels +
                ",ydpi = " + dm.ydpi+",dm.density = " + dm.density  + ",dm.densityDpi = " + dm.densityDpi +",screenInches = " + screenInches);
        //屏幕对角线超过7.5英寸视为平板设备
        if(screenInches > 7.5){
            // The flag is only ever set to true here, never cleared.
            AppConfig.isPadDevice = true;
        }
    }

    /**
     * 判断autoSize是否已初始化
     */
    public static boolean isAutoSizeInit() {
        return AutoSize.checkInit();
    }

    /**
     * autoSize一些配置的初始化工作
     */
    private static void initAutoSize() {
        AutoSizeConfig.getInstance()
                .setUseDeviceSize(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        // When either cached side is not positive, no design width is set and
                        // AutoSize keeps its current configuration.
                        if ((screenMin > 0)&&(screenMax >0)) {
                            resetAutoSizeWH();
                            int designWidthInDp = AutoSizeConfig.getInstance().getDesignWidthInDp();
                            int originalDesignWidthInDp = AutoSizeConfig.getInstance().getDesignWidthInDp();//外面原有适配的宽度
                            // The design width is computed only on the first adaptation, and later
                            // calls reuse the cached value.
                            if(modifyDesignWidthInDp <= 0) {
                                //屏幕宽度 除以 设计宽度dp 得到一个新的density
                                float preDensity = (float) AutoSizeConfig.getInstance().getScreenWidth() / designWidthInDp;
                                float densityScale = preDensity / originalDensity;
                                BookLogger.d(TAG,"onAdaptBefore designWidthInDp = " + designWidthInDp +",preDensity = " + preDensity + ",densityScale = " + densityScale);
                                float limite = (gaokuanbi <= 1.5f) ? 1.4f : 1.2f;//高宽比较小时允许更大的缩放上限
                                // Example: screen width 1080 with design width 360 gives
                                // preDensity 3.0. With originalDensity 2.0 the scale is 1.5. A
                                // ratio of at most 1.5 allows a limit of 1.4, and 1.5 is above
                                // 1.41, so the density is capped at 2.8 and the design width
                                // becomes (int)(1080 / 2.8) = 385.
                                if (densityScale > limite + 0.01) {//基于外部可能的density变更 限制一个值
                                    float limitDensityPx = limite * originalDensity;//限制后的density
                                    modifyDesignWidthInDp = (int) (AutoSizeConfig.getInstance().getScreenWidth() / limitDensityPx);
                                } else {
                                    modifyDesignWidthInDp = originalDesignWidthInDp;
                                }
                            }
                            AutoSizeConfig.getInstance().setDesignWidthInDp(modifyDesignWidthInDp);//设置一个新的宽度
                            // The effective density after the change. With the example above, 1080
                            // / 385 ≈ 2.805.
                            androidAutoSizeDensity = (float) AutoSizeConfig.getInstance().getScreenWidth() / AutoSizeConfig.getInstance().getDesignWidthInDp();
                            BookLogger.d(TAG,"designWidthInDp由" + originalDesignWidthInDp + "变更成" +modifyDesignWidthInDp + ",Density由" + originalDensity +"变更成" + androidAutoSizeDensity);
                        }
                    }
                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                    }
                });
    }

    /*
    重新设置屏幕宽高
     */
    public static void resetAutoSizeWH(){
        // Zero or negative cached sides are fetched again. AutoSize receives only positive values,
        // so a failed read leaves its screen size unchanged.
        if(screenMin <= 0){
            screenMin = ScreenUtil.getScreenMin(ContextManager.getContext());
        }
        if(screenMax <= 0){
            screenMax = ScreenUtil.getScreenMax(ContextManager.getContext());
        }
        if (screenMin > 0) {
            // The short side is always used as the width and the long side as the height, so the
            // values stay the same however the device is rotated.
            AutoSizeConfig.getInstance().setScreenWidth(screenMin);
        }
        if (screenMax > 0) {
            AutoSizeConfig.getInstance().setScreenHeight(screenMax);
        }
    }
}
