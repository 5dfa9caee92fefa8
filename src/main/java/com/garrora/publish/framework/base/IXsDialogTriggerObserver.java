/*
 * Receives each activity resume and destroy from the lifecycle tracker.
 */
package com.garrora.publish.framework.base;

import android.app.Activity;

/**
 * 页面恢复/销毁时的弹窗触发观察者
 */
public interface IXsDialogTriggerObserver {
    void onResume(Activity activity);

    void onDestroy(Activity activity);
}
