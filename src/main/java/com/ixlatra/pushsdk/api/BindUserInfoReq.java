/*
 * Request body for PushServerApi.bindUser. It is filled through setters and written as JSON by the
 * Gson converter that ApiClient installs. Gson reads the fields directly, so the field names are
 * the JSON keys and the getters play no part in the wire format.
 */
package com.ixlatra.pushsdk.api;

import java.util.List;

public class BindUserInfoReq {
    private String appId;
    private String userId;
    private String clientId;
    /**
     * os and notifyDisabled are ints, so an unset value is sent as 0. An unset String field is
     * null, which Gson leaves out by default.
     */
    private int os;
    private String appVersion;
    private String sdkVersion;
    private int notifyDisabled;
    private String sdkInfo;
    /**
     * Each PushInfo in the list becomes a nested JSON object with venderId and pushId.
     */
    private List<PushInfo> pushInfos;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public int getNotifyDisabled() {
        return notifyDisabled;
    }

    public void setNotifyDisabled(int notifyDisabled) {
        this.notifyDisabled = notifyDisabled;
    }

    public String getSdkInfo() {
        return sdkInfo;
    }

    public void setSdkInfo(String sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public List<PushInfo> getPushInfos() {
        return pushInfos;
    }

    public void setPushInfos(List<PushInfo> pushInfos) {
        this.pushInfos = pushInfos;
    }

    @Override
    public String toString() {
        // Prints every field, including the user and client ids, and renders the list through
        // PushInfo.toString.
        return "BindUserInfoReq{appId='" + appId + "', userId='" + userId + "', clientId='" + clientId + "', os=" + os
                + ", appVersion='" + appVersion + "', sdkVersion='" + sdkVersion + "', notifyDisabled=" + notifyDisabled
                + ", sdkInfo='" + sdkInfo + "', pushInfos=" + pushInfos + "}";
    }

    /**
     * Device description with setters only. Its five values leave the object only through
     * reflective serialization such as Gson, which would use the field names as keys.
     */
    public static class PushSdkProperty {
        private String deviceBrand;
        private String deviceMainBrand;
        private String sn;
        private String systemVersion;
        private String dev;

        public void setDeviceBrand(String deviceBrand) {
            this.deviceBrand = deviceBrand;
        }

        public void setDeviceMainBrand(String deviceMainBrand) {
            this.deviceMainBrand = deviceMainBrand;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public void setDev(String dev) {
            this.dev = dev;
        }
    }
}
