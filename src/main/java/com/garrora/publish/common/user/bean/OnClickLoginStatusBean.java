/*
 * Immutable holder filled once through the constructor: the masked local number to show, plus the
 * carrier agreement's name and link, each exposed only through a getter, with no setters.
 */
package com.garrora.publish.common.user.bean;

/**
 * 一键登录可用时的本机号码（掩码）与运营商协议
 */
public class OnClickLoginStatusBean {
    private String phoneNumber;
    private String protocolName;
    private String protocolUrl;

    public OnClickLoginStatusBean(String phoneNumber, String protocolName, String protocolUrl) {
        this.phoneNumber = phoneNumber;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }
}
