/*
 * Result codes, each pairing a fixed int from 0 to 12 with a readable reason text.
 */
package com.ixlatra.pushsdk.model;

public enum ResultCode {
    Result_OK(0, "ok"),
    Result_ParamErr(1, "invalid parameter"),
    Result_PushSdkNotStarted(2, "push sdk not started"),
    Result_UserNotBind(3, "user not bound"),
    Result_LogPathNotExist(4, "log path does not exist"),
    Result_Network_Unavailable(5, "network unavailable"),
    Result_NetErr(6, "network request failed"),
    Result_ServerErr(7, "push server error"),
    Result_GetAccessPointErr(8, "no access point returned"),
    Result_GetAccessPointNetworkErr(9, "access point request failed"),
    Result_GetPushVendorErr(10, "no push vendor returned"),
    Result_AppIdNotExist(11, "app id does not exist"),
    Result_AppTokenInvalid(12, "app token invalid");

    private final int intValue;
    /**
     * Unlike intValue, this is not final: setDetailReason replaces the text on the shared enum
     * constant, so every later reader of that code in the process sees the new reason, not only
     * the caller that set it.
     */
    private String detailReason;

    ResultCode(int intValue, String detailReason) {
        this.intValue = intValue;
        this.detailReason = detailReason;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getDetailReason() {
        return detailReason;
    }

    public void setDetailReason(String detailReason) {
        this.detailReason = detailReason;
    }
}
