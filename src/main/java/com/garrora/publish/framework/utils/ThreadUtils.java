/*
 * Wraps main-thread posting and background execution. A Task runs doInBackground on a pool thread
 * and posts onSuccess or onFail to the main Handler; its Future is kept in TASK_FUTURES so cancel
 * can both flag the task and interrupt its thread. One-shot tasks drop their entry when they
 * finish, while repeating tasks keep theirs until cancelled.
 */
package com.garrora.publish.framework.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具：主线程 Handler、IO/CPU 线程池与后台任务
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();
    private static final ExecutorService CPU_POOL = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static final ScheduledExecutorService SCHEDULED_POOL = Executors.newScheduledThreadPool(1);
    private static final Map<Task<?>, Future<?>> TASK_FUTURES = new ConcurrentHashMap<>();

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static void runOnUiThread(Runnable runnable) {
        // Runs at once when already on the main thread; otherwise it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // Always queues, even when called on the main thread.
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static ExecutorService getCpuPool() {
        return CPU_POOL;
    }

    public static <T> void executeByIo(Task<T> task) {
        FutureTask<Void> future = new FutureTask<>(task, null);
        // The entry is put before the task can start, so the removal in run's finally cannot come
        // first and leave a stale entry.
        TASK_FUTURES.put(task, future);
        IO_POOL.execute(future);
    }

    /**
     * 以固定周期反复执行任务，直到 cancel
     */
    public static <T> void executeByCachedAtFixRate(Task<T> task, long period, TimeUnit unit) {
        // Makes run keep the task's entry in TASK_FUTURES between runs.
        task.repeat = true;
        // The first run starts at once. All periodic tasks share this one scheduler thread, and
        // because run catches every Throwable, a failing run does not stop later ones.
        TASK_FUTURES.put(task, SCHEDULED_POOL.scheduleAtFixedRate(task, 0, period, unit));
    }

    public static void cancel(Task<?> task) {
        if (task == null) {
            return;
        }
        task.cancel();
        Future<?> future = TASK_FUTURES.remove(task);
        if (future != null) {
            // cancel(true) interrupts the thread if doInBackground is running and stops further
            // runs of a periodic task.
            future.cancel(true);
        }
    }

    /**
     * 后台执行 doInBackground，结果在主线程回调
     */
    public abstract static class Task<T> implements Runnable {
        private volatile boolean cancelled;
        volatile boolean repeat;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            try {
                final T result = doInBackground();
                // cancelled is checked again on the main thread, so a cancel arriving after the
                // work ends but before delivery still suppresses onSuccess.
                MAIN_HANDLER.post(() -> {
                    if (!cancelled) {
                        onSuccess(result);
                    }
                });
            } catch (final Throwable t) {
                MAIN_HANDLER.post(() -> {
                    if (!cancelled) {
                        onFail(t);
                    }
                });
            } finally {
                if (!repeat) {
                    TASK_FUTURES.remove(this);
                }
            }
        }

        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                // The flag is set only once, so repeated cancel calls post onCancel only once.
                MAIN_HANDLER.post(this::onCancel);
            }
        }
    }

    /**
     * onCancel and onFail do nothing here, so a subclass needs only doInBackground and onSuccess.
     */
    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onCancel() {
        }

        @Override
        public void onFail(Throwable t) {
        }
    }
}
