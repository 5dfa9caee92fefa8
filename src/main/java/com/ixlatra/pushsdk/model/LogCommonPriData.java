/*
 * Mutable log record of one request: url, code, delay as an int, dns as a long, message, client id
 * and msg_recv, all set through setters.
 */
package com.ixlatra.pushsdk.model;

public class LogCommonPriData {
    private String url;
    private int code;
    private int delay;
    private long dns;
    private String msg;
    private String clientId;
    private String msg_recv;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDns(long dns) {
        this.dns = dns;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMsg_recv(String msg_recv) {
        this.msg_recv = msg_recv;
    }

    /**
     * Only url, code and delay have getters. The other fields can be read back only by reflection,
     * such as serialization.
     */
    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public int getDelay() {
        return delay;
    }
}
