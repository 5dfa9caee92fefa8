package com.garrora.publish.common.dialog;

import android.app.Dialog;

/**
 * 双按钮弹窗点击回调
 */
public interface BaseCommonActionListener {
    void onClickLeft(Dialog dialog);

    void onClickRight(Dialog dialog);
}
