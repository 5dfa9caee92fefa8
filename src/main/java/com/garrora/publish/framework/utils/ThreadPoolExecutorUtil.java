/*
 * Creates one shared fixed-size pool on the first init call, guarded by the class lock so
 * concurrent calls build it once; the main process gets max(2, cores) threads, any other process
 * exactly two.
 */
package com.garrora.publish.framework.utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公共线程池：主进程按 CPU 核数，其余进程两个线程
 */
public class ThreadPoolExecutorUtil {
    private static ExecutorService sExecutor;

    public static synchronized void init(Context context, boolean mainProcess) {
        if (sExecutor == null) {
            int cores = Runtime.getRuntime().availableProcessors();
            sExecutor = Executors.newFixedThreadPool(mainProcess ? Math.max(2, cores) : 2);
        }
    }
}
