/*
 * A stub application that starts Sophix hot-fixing before the real application; the @SophixEntry
 * annotation names XrsApplication as that application. attachBaseContext runs the booster resource
 * check and then sets up SophixManager with this app's version name, the "Gray" tag and a
 * patch-status listener. onCreate repeats the resource check and applies the booster
 * activity-thread hook and finalizer watchdog instrumentation.
 */
package com.garrora.publish.book;

import android.content.Context;
import android.util.Log;

import com.didiglobal.booster.instrument.ActivityThreadHooker;
import com.didiglobal.booster.instrument.FinalizerWatchdogDaemonKiller;
import com.didiglobal.booster.instrument.ResChecker;
import com.garrora.publish.framework.logger.BookLogger;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.Arrays;

/**
 *
 * @Descri sophix dex热修复
 */
public class SophixStubApplication extends SophixApplication {

    private final String TAG = "SophixStubApplication";
    /**
     * This empty nested class exists only to carry the entry annotation.
     */
    @SophixEntry(XrsApplication.class)
    static class RealApplicationStub {

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached first, because initSophix reads the package manager
        // and package name through it.
        super.attachBaseContext(base);
        ResChecker.checkRes(this);
        initSophix();
    }

    /**
     * 初始化 Sophix 热修复
     */
    private void initSophix() {
        // If the package lookup throws, the exception is swallowed and this "0.0.0" fallback is
        // passed to setAppVersion.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // The call chain must end with initialize(); the setters before it only set up the
        // manager.
        instance.setContext(this)
                .setUsingEnhance(true)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(true)
                .setEnableFullLog()
                /********* 灰度加载，只针对该版本的渠道包进行热修复 **********/
                .setTags(Arrays.asList("Gray"))
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // Every callback is logged here with its mode, code, info and patch
                        // version; codes other than 1 and 12 get no further handling.
                        BookLogger.i(TAG, "PatchLoadStatusListener mode=" + mode + ",code=" + code + ",info=" + info + ",handlePatchVersion=" + handlePatchVersion);
                        // 补丁加载回调通知
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ResChecker.checkRes(this);
        ActivityThreadHooker.hook("");
        FinalizerWatchdogDaemonKiller.kill();
    }

}
