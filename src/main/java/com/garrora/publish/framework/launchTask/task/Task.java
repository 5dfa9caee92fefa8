/*
 * Holds the context and main-process flag stored by setContext for use in run, and offers
 * overridable defaults: run off the main thread, run only in the main process, and declare no
 * dependencies (null).
 */
package com.garrora.publish.framework.launchTask.task;

import android.content.Context;

import java.util.List;

/**
 * 启动任务：由 TaskDispatcher 按依赖顺序执行
 */
public abstract class Task implements Runnable {

    protected Context mContext;
    protected boolean mIsMainProcess;
    /**
     * Evaluated per instance on the runtime class, so each subclass gets its own simple name as
     * tag.
     */
    protected String mTag = getClass().getSimpleName();

    public void setContext(Context context, boolean isMainProcess) {
        mContext = context;
        mIsMainProcess = isMainProcess;
    }

    /**
     * 是否在主线程执行
     */
    public boolean runOnMainThread() {
        return false;
    }

    /**
     * 是否只在主进程执行
     */
    public boolean onlyInMainProcess() {
        return true;
    }

    /**
     * 依赖的任务，先于本任务执行
     */
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }
}
