/*
 * One entry of BindUserInfoReq.pushInfos: a numeric venderId paired with its pushId, serialized by
 * field name.
 */
package com.ixlatra.pushsdk.api;

public class PushInfo {
    private int venderId;
    private String pushId;

    /**
     * venderId reads 0 when it was never set.
     */
    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    @Override
    public String toString() {
        return "PushInfo{venderId=" + venderId + ", pushId='" + pushId + "'}";
    }
}
