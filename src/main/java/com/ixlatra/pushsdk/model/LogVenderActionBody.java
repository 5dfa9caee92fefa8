/*
 * Mutable holder for one vendor action event: the vendor token and id, SDK version, user and
 * client ids, an action code, a result code and a message. Each field has its own setter, but only
 * actionCode, venderId and code have getters. The three int fields read 0 when never set.
 */
package com.ixlatra.pushsdk.model;

public class LogVenderActionBody {
    private String venderToken;
    private String sdkVersion;
    private int venderId;
    private String userId;
    private String clientId;
    private int actionCode;
    private String msg;
    private int code;

    public void setVenderToken(String venderToken) {
        this.venderToken = venderToken;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getActionCode() {
        return actionCode;
    }

    public int getVenderId() {
        return venderId;
    }

    public int getCode() {
        return code;
    }
}
