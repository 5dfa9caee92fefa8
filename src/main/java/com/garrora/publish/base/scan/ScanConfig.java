/*
 * Holds scan settings: the scan area, continuous mode, whether a bitmap is returned, beep,
 * vibration and an optional logger. Builder collects values, and build copies each one into a new
 * ScanConfig through its setters. Defaults differ between the two: a ScanConfig made directly
 * starts with continuous scan, beep and vibration off, while one from Builder starts with all
 * three on and bitmap return off.
 */
package com.garrora.publish.base.scan;

import android.graphics.Rect;

/**
 * 扫码配置类
 */
public class ScanConfig {
    /**
     * Null means no scan area was set; getBoundingBox then returns null.
     */
    private Rect mRect;
    private boolean mContinuouslyScan;
    private boolean mReturnedBitmap;
    private boolean playBeep=false;
    private boolean vibrate=false;
    /**
     * Package-private, so classes in this package can read it directly; ScanHelp installs it into
     * Log when it is not null.
     */
    ILogger logger=null;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setBoundingBox(Rect rect) {
        this.mRect = rect;
    }

    /**
     * 获取扫码区域
     *
     * @return
     */
    public Rect getBoundingBox() {
        return mRect;
    }


    public boolean isContinuouslyScan() {
        return mContinuouslyScan;
    }


    /**
     * 是否连续扫码
     *
     * @param continuouslyScan
     */
    public void setContinuouslyScan(boolean continuouslyScan) {
        this.mContinuouslyScan = continuouslyScan;
    }


    public boolean isReturnedBitmap() {
        return mReturnedBitmap;
    }

    /**
     * 是否获取到bitmap
     *
     * @param returnedBitmap
     */
    public void setReturnedBitmap(boolean returnedBitmap) {
        this.mReturnedBitmap = returnedBitmap;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ILogger getLogger(){
        return this.logger;
    }


    public static class Builder {
        Rect mRect;
        /**
         * Continuous scanning stays on unless turned off here.
         */
        boolean mContinuouslyScan = true;
        boolean mReturnedBitmap = false;
        ILogger logger=null;
        /**
         * Beep and vibration default to on for configs made by build.
         */
        boolean playBeep=true;
        boolean vibrate=true;



        public ScanConfig.Builder setPlayBeep(boolean playBeep) {
            this.playBeep = playBeep;
            return this;
        }

        public ScanConfig.Builder setVibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }


        /**
         * 设置扫码区域
         *
         * @param rect
         * @return
         */
        public ScanConfig.Builder setBoundingBox(Rect rect) {
            mRect = rect;
            return this;
        }

        /**
         * 设置连续扫码
         *
         * @param continuouslyScan
         * @return
         */
        public ScanConfig.Builder setContinuouslyScan(boolean continuouslyScan) {
            mContinuouslyScan = continuouslyScan;
            return this;
        }

        /**
         * 是否获取到bitmap
         *
         * @param returnedBitmap
         * @return
         */
        public ScanConfig.Builder setReturnedBitmap(boolean returnedBitmap) {
            mReturnedBitmap = returnedBitmap;
            return this;
        }


        public ScanConfig.Builder setLogger(ILogger logger) {
            this.logger = logger;
            return this;
        }


        /**
         * Every call returns a new ScanConfig, so one Builder can produce several configs; the
         * Rect and logger are shared by reference, not copied.
         */
        public ScanConfig build() {

            ScanConfig scanConfig = new ScanConfig();
            scanConfig.setBoundingBox(mRect);
            scanConfig.setContinuouslyScan(mContinuouslyScan);
            scanConfig.setReturnedBitmap(mReturnedBitmap);
            scanConfig.setPlayBeep(playBeep);
            scanConfig.setVibrate(vibrate);
            scanConfig.setLogger(logger);
            return scanConfig;
        }
    }
}
