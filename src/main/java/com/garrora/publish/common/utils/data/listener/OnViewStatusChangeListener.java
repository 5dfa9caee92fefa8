/*
 * Receives the old and new status whenever the shown status page changes.
 */
package com.garrora.publish.common.utils.data.listener;

/**
 * 状态页切换回调
 */
public interface OnViewStatusChangeListener {
    void onChange(int oldViewStatus, int newViewStatus);
}
