/*
 * Launch task that runs on the main thread and is not limited to the main process. It first gives
 * WebView a per-process data directory suffix on Android P and later, then calls
 * CommonUtil.closeAndroidPDialog, initialises URL settings for the app mode, and attaches a video
 * player listener.
 */
package com.garrora.publish.tasks;

import android.os.Build;

import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ProcessUtils;
import com.garrora.publish.video.player.manager.BookVideoPlayerManager;

import java.lang.reflect.Method;

/**
 * 初始化 InitHome     onMainThread
 */

public class InitHomeDelayTask extends Task {
    private final String tag = getClass().getSimpleName();


    @Override
    public void run() {
        BookLogger.e("Task", "InitHomeDelayTask  init");
        // This runs first because WebView requires its data directory suffix to be set before any
        // WebView is used in the process.
        webViewSetPath();
        CommonUtil.closeAndroidPDialog();

        UrlConfig.initUrl(AppConfig.MODE);
        BookVideoPlayerManager.getInstance().initListener(new BookVideoPlayerListenerImpl());
    }

    private void webViewSetPath() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessUtils.getProcessName();
            // mIsMainProcess is inherited from Task. Only secondary processes get a suffix, equal
            // to their process name, so they do not share the main process's WebView data
            // directory.
            if (!mIsMainProcess) {
                try {
                    // Reflection calls the static WebView.setDataDirectorySuffix; any failure is
                    // printed and startup continues.
                    Class clazz = Class.forName("android.webkit.WebView");
                    Method method = clazz.getDeclaredMethod("setDataDirectorySuffix", String.class);
                    method.setAccessible(true);
                    method.invoke(null, processName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
