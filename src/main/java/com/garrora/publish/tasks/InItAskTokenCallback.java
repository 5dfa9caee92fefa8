package com.garrora.publish.tasks;

/**
 * 定时刷新 token 的回调
 */
public interface InItAskTokenCallback {
    void doTokenUpdateWork();
}
