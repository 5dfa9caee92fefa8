/*
 * Runs startup tasks once, reordered so that each task's dependencies come first. Main-thread
 * tasks run inline during start, and the others go to one shared background thread. A main-thread
 * task that depends on any background task first waits for the latest background submission. init
 * must run before start.
 */
package com.garrora.publish.framework.launchTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 启动任务调度：按添加顺序（依赖任务在前）执行，主线程任务在主线程，其余在后台线程依次执行
 */
public class TaskDispatcher {
    private static final String TAG = "TaskDispatcher";
    private static Context sContext;
    private static boolean sIsMainProcess;
    /**
     * A single thread runs background tasks one at a time in submission order, and it is shared by
     * all dispatcher instances.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final List<Task> mTasks = new ArrayList<>();

    private TaskDispatcher() {
    }

    public static void init(Context context) {
        if (context != null) {
            // Without init the context stays null and the process flag stays false, so every
            // main-process-only task is skipped.
            sContext = context.getApplicationContext();
            sIsMainProcess = ProcessUtils.isMainProcess(sContext);
        }
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null) {
            mTasks.add(task);
        }
        return this;
    }

    public void start() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(this::start);
            return;
        }
        // Holds the latest background future. One thread runs tasks in order, so waiting for it
        // also waits for every earlier background task.
        Future<?> pending = null;
        for (Task task : sort(mTasks)) {
            if (task.onlyInMainProcess() && !sIsMainProcess) {
                continue;
            }
            task.setContext(sContext, sIsMainProcess);
            if (task.runOnMainThread()) {
                // With background A, then main B that depends on A, B blocks the main thread until
                // A finishes.
                if (pending != null && dependsOnBackground(task, mTasks)) {
                    waitFor(pending);
                }
                execute(task);
            } else {
                pending = EXECUTOR.submit(() -> execute(task));
            }
        }
        // Cleared so that a second start does not repeat the tasks.
        mTasks.clear();
    }

    private static boolean dependsOnBackground(Task task, List<Task> all) {
        List<Class<? extends Task>> depends = task.dependsOn();
        if (depends == null) {
            return false;
        }
        for (Task other : all) {
            // True when any background task in the list has a class that appears in the
            // dependencies, whatever the order.
            if (!other.runOnMainThread() && depends.contains(other.getClass())) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(Future<?> future) {
        try {
            future.get();
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, and the main task then runs without the wait having
            // finished.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            BookLogger.e(TAG, "wait error: " + e);
        }
    }

    private static void execute(Task task) {
        try {
            // A failing task is logged and does not stop the rest.
            task.run();
        } catch (Throwable e) {
            BookLogger.e(TAG, task.getClass().getSimpleName() + " run error: " + e);
        }
    }

    /**
     * 依赖的任务排在前面，其余保持添加顺序
     */
    private static List<Task> sort(List<Task> tasks) {
        // Tasks added as [C, A, B], with C depending on A, come out as [A, C, B].
        List<Task> sorted = new ArrayList<>();
        for (Task task : tasks) {
            visit(task, tasks, sorted, new ArrayList<>());
        }
        return sorted;
    }

    private static void visit(Task task, List<Task> all, List<Task> sorted, List<Task> path) {
        // path breaks cycles. If A and B depend on each other, visiting A reaches B, B skips A,
        // and the result is [B, A].
        if (sorted.contains(task) || path.contains(task)) {
            return;
        }
        path.add(task);
        List<Class<? extends Task>> depends = task.dependsOn();
        if (depends != null) {
            for (Class<? extends Task> clazz : depends) {
                for (Task other : all) {
                    // Every added task of the dependency's exact class is visited; subclasses do
                    // not match.
                    if (other.getClass() == clazz) {
                        visit(other, all, sorted, path);
                    }
                }
            }
        }
        sorted.add(task);
    }

    /**
     * Package-level accessors through which DelayInitDispatcher reads the stored context and
     * process flag.
     */
    static Context getContext() {
        return sContext;
    }

    static boolean isMainProcess() {
        return sIsMainProcess;
    }
}
