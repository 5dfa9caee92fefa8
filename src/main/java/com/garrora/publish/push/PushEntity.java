/*
 * A mutable holder filled through setters; both fields stay null until set, and the getters return
 * them as stored.
 */
package com.garrora.publish.push;

/**
 * 点击推送通知时带回的消息：消息 id 与透传内容（json）
 */
public class PushEntity {
    private String msgId;
    private String data;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
