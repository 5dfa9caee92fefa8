/*
 * Finds the current process name and compares it with the package name to tell whether this is the
 * main process.
 */
package com.garrora.publish.framework.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.garrora.publish.framework.base.ContextManager;

import java.util.List;

/**
 * 进程信息
 */
public class ProcessUtils {

    public static String getProcessName() {
        // Prefers the framework name. Otherwise it scans running processes for this pid, and as a
        // last resort falls back to the package name, which makes isMainProcess true.
        String name = Application.getProcessName();
        if (name != null) {
            return name;
        }
        Context context = ContextManager.getContext();
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isMainProcess(Context context) {
        // A secondary process named like "pkg:remote" differs from "pkg", so this returns false
        // there; a null context also gives false.
        return context != null && context.getPackageName().equals(getProcessName());
    }
}
