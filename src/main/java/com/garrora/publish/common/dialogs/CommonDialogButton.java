/*
 * Describes one notification dialog button: its text, the index reported to the click listener,
 * and a highlight flag that CommonNotificationDialog draws as red bold text.
 */
package com.garrora.publish.common.dialogs;

/**
 * 通知弹窗的一个按钮：文字、回调序号、是否为主按钮
 */
public class CommonDialogButton {
    private final String text;
    private final int index;
    private final boolean highlight;

    public CommonDialogButton(String text, int index, boolean highlight) {
        this.text = text;
        this.index = index;
        this.highlight = highlight;
    }

    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }

    public boolean isHighlight() {
        return highlight;
    }
}
