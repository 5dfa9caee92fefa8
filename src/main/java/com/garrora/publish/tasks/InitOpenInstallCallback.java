package com.garrora.publish.tasks;

/**
 * OpenInstall 初始化完成后的回调
 */
public interface InitOpenInstallCallback {
    void onInitFinish();
}
