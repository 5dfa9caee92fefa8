// Stand-in for Matrix com.tencent.matrix.plugin.Plugin: lifecycle of one monitoring plugin (no native hooks).
package com.tencent.matrix.plugin;

import android.app.Application;

import com.tencent.matrix.report.Issue;

public abstract class Plugin {
    public static final int PLUGIN_CREATE = 0x00;
    public static final int PLUGIN_INITED = 0x01;
    public static final int PLUGIN_STARTED = 0x02;
    public static final int PLUGIN_STOPPED = 0x04;
    public static final int PLUGIN_DESTROYED = 0x08;

    private PluginListener pluginListener;
    private Application application;
    private int status = PLUGIN_CREATE;

    public void init(Application app, PluginListener listener) {
        application = app;
        pluginListener = listener;
        status = PLUGIN_INITED;
        if (listener != null) listener.onInit(this);
    }

    public void start() {
        // Here a destroyed or already started plugin just returns, while Matrix throws a
        // RuntimeException; stop and destroy likewise skip Matrix's state and null-listener
        // checks.
        if (status == PLUGIN_DESTROYED || status == PLUGIN_STARTED) return;
        status = PLUGIN_STARTED;
        if (pluginListener != null) pluginListener.onStart(this);
    }

    public void stop() {
        if (status != PLUGIN_STARTED) return;
        status = PLUGIN_STOPPED;
        if (pluginListener != null) pluginListener.onStop(this);
    }

    public void destroy() {
        if (status == PLUGIN_STARTED) stop();
        status = PLUGIN_DESTROYED;
        if (pluginListener != null) pluginListener.onDestroy(this);
    }

    public void onDetectIssue(Issue issue) {
        issue.setPlugin(this);
        if (issue.getTag() == null) issue.setTag(getTag());
        if (pluginListener != null) pluginListener.onReportIssue(issue);
    }

    public boolean isPluginStarted() {
        return status == PLUGIN_STARTED;
    }

    public Application getApplication() {
        return application;
    }

    public String getTag() {
        return getClass().getName();
    }
}
