package com.garrora.publish.video.player.bean;

/**
 * Texts of a two-button dialog: the message and the left and right buttons.
 */
public class BookVideoDialogBean {
    private final String msg;
    private final String leftText;
    private final String rightText;

    public BookVideoDialogBean(String msg, String leftText, String rightText) {
        this.msg = msg;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getMsg() {
        return msg;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
