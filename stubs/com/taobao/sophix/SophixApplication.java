// Stand-in for Sophix com.taobao.sophix.SophixApplication: loads no patch and hands on to the application named by the subclass's @SophixEntry.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        realApplication = createEntry();
        if (realApplication != null) {
            attachEntry(realApplication, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            realApplication.onCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) realApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) realApplication.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) realApplication.onTrimMemory(level);
    }

    /** The application named by @SophixEntry, once attached. */
    public Application getRealApplication() {
        return realApplication;
    }

    private Application createEntry() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            SophixEntry entry = c.getAnnotation(SophixEntry.class);
            for (Class<?> inner : c.getDeclaredClasses()) {
                if (entry == null) entry = inner.getAnnotation(SophixEntry.class);
            }
            if (entry != null) {
                try {
                    return entry.value().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Sophix: cannot create " + entry.value().getName(), e);
                }
            }
        }
        return null;
    }

    /** Attaches app like the framework does, and shares this application's lifecycle-callback list with it so its registrations see this process's activities. */
    private void attachEntry(Application app, Context base) {
        try {
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, base);
        } catch (ReflectiveOperationException | RuntimeException e) {
            try {
                Method attachBase = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attachBase.setAccessible(true);
                attachBase.invoke(app, base);
            } catch (ReflectiveOperationException e2) {
                throw new IllegalStateException("Sophix: cannot attach the entry application", e2);
            }
        }
        try {
            Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            callbacks.setAccessible(true);
            callbacks.set(app, callbacks.get(this));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }
}
