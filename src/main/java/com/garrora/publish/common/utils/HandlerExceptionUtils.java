/*
 * Process-wide crash handler kept as one lazily created instance. init and handleUncaughtException
 * both install it as the default uncaught exception handler and remember the handler it replaces;
 * after the first install, further calls through either entry do nothing. On a crash it builds a
 * report with the thread name, device model, SDK level and stack trace. It logs the report, writes
 * it to a timestamped file under files/crash, and then passes the crash to the previous handler.
 */
package com.garrora.publish.common.utils;

import android.content.Context;
import android.os.Build;

import com.garrora.publish.framework.logger.BookLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught exception handler: logs the crash, writes it to files/crash/ and hands it on to the
 * handler that was installed before.
 */
public class HandlerExceptionUtils implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "HandlerExceptionUtils";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile HandlerExceptionUtils instance;

    private final Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private boolean installed = false;

    private HandlerExceptionUtils(Context context) {
        // Prefers the application context, so the singleton does not keep an activity alive; it
        // falls back to the given context when that returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static HandlerExceptionUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (HandlerExceptionUtils.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; contexts passed on later calls are
                    // ignored.
                    instance = new HandlerExceptionUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Installs this handler for the app's own process.
     */
    public void init() {
        install();
    }

    /**
     * Installs this handler when the book module runs inside a host app.
     */
    public void handleUncaughtException() {
        install();
    }

    private synchronized void install() {
        if (installed) {
            return;
        }
        // The flag makes install idempotent. Without it, a second call would capture this handler
        // as mDefaultHandler and recurse into itself on every crash.
        installed = true;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String info = "thread: " + t.getName() + "\nmodel: " + Build.MODEL + "\nsdk: " + Build.VERSION.SDK_INT + "\n" + sw;
        try {
            BookLogger.e(TAG, info);
            // Any Throwable from logging or file writing is swallowed, so the crash still reaches
            // the previous handler.
            File dir = new File(mContext.getFilesDir(), "crash");
            if (dir.exists() || dir.mkdirs()) {
                // Names have one-second resolution, and FileWriter truncates, so a second report
                // in the same second replaces the first.
                String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log";
                try (FileWriter writer = new FileWriter(new File(dir, name))) {
                    writer.write(info);
                }
            }
        } catch (Throwable ignore) {
        }
        // When no handler was installed before, nothing further handles the crash here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
