/*
 * Keeps a process-wide list of dialogs and closes those whose host Activity is gone. addDialog and
 * removeDialog edit the list under the instance lock, and dismissDialog works on a snapshot so it
 * can remove entries while iterating. A dialog is dropped and dismissed when its context chain
 * holds no Activity, or when that Activity is finishing or destroyed.
 */
package com.garrora.publish.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录显示中的弹窗，页面销毁时关闭其中已无宿主页面的弹窗
 */
public class DialogManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DialogManager instance;

    private final List<Dialog> dialogs = new ArrayList<>();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    synchronized void addDialog(Dialog dialog) {
        // Adding the same dialog twice keeps a single entry.
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    synchronized void removeDialog(Dialog dialog) {
        dialogs.remove(dialog);
    }

    /**
     * 关闭所在页面已结束的弹窗
     */
    public void dismissDialog() {
        List<Dialog> copy;
        synchronized (this) {
            // The list is copied under the lock so the loop below does not hold the lock while
            // dismissing.
            copy = new ArrayList<>(dialogs);
        }
        for (Dialog dialog : copy) {
            Activity activity = findActivity(dialog.getContext());
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                removeDialog(dialog);
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity appears; a
        // chain ending in a non-wrapper context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
