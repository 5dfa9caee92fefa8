package com.garrora.publish.common.dialog;

import android.app.Dialog;

/**
 * 单按钮弹窗点击回调
 */
public interface BaseCommonOneActionListener {
    void onCenterClick(Dialog dialog);
}
