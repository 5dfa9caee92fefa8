/*
 * Callback a status page uses to report a retry button click.
 */
package com.garrora.publish.common.utils.data.listener;

/**
 * 状态页（空、错误、无网络等）上重试按钮的点击回调
 */
public interface OnViewClickListener {
    void OnRetryClick();
}
