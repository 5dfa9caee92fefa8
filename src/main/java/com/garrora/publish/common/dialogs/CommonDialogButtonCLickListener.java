/*
 * Receives the tapped button's own index and the dialog it belongs to.
 */
package com.garrora.publish.common.dialogs;

/**
 * 通知弹窗按钮点击回调，index 为按钮的序号
 */
public interface CommonDialogButtonCLickListener {
    void clickButtonForIndex(int index, CommonNotificationDialog dialog);
}
