/*
 * Mutable holder for a received message's id, vendor number, client id and text, filled through
 * setters; only msgId and venderId can be read back, and an unset venderId reads as 0.
 */
package com.ixlatra.pushsdk.model;

public class LogRecvMsgBody {
    private String msgId;
    private int venderId;
    private String clientId;
    private String msg;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getVenderId() {
        return venderId;
    }
}
