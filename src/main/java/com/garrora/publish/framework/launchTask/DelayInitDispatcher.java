/*
 * Queues tasks and runs one per main-thread idle pass, using the context and process flag stored
 * by TaskDispatcher.init. Tasks must be added before start.
 */
package com.garrora.publish.framework.launchTask;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 延迟初始化：主线程空闲时依次执行一个任务
 */
public class DelayInitDispatcher {
    private static final String TAG = "DelayInitDispatcher";
    private final Queue<Task> mDelayTasks = new LinkedList<>();

    /**
     * Returning true keeps the handler registered. Once the queue is empty it returns false and is
     * removed, so tasks added later never run.
     */
    private final MessageQueue.IdleHandler mIdleHandler = () -> {
        Task task = mDelayTasks.poll();
        if (task != null) {
            // A main-process-only task in another process is dropped, and that pass runs nothing.
            if (task.onlyInMainProcess() && !TaskDispatcher.isMainProcess()) {
                return !mDelayTasks.isEmpty();
            }
            task.setContext(TaskDispatcher.getContext(), TaskDispatcher.isMainProcess());
            try {
                task.run();
            } catch (Throwable e) {
                BookLogger.e(TAG, task.getClass().getSimpleName() + " run error: " + e);
            }
        }
        return !mDelayTasks.isEmpty();
    };

    public static DelayInitDispatcher create() {
        return new DelayInitDispatcher();
    }

    public DelayInitDispatcher addTask(Task task) {
        if (task != null) {
            mDelayTasks.add(task);
        }
        return this;
    }

    public void start() {
        // Off the main thread, start posts itself to the main looper so the handler joins the main
        // queue.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(this::start);
            return;
        }
        Looper.myQueue().addIdleHandler(mIdleHandler);
    }
}
