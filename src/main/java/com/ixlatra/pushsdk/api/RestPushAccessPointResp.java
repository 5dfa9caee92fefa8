/*
 * Gson-filled response of GslbServerApi.getPushAccessPoint: a state and a message around one
 * RestAccessPointResp. That object holds the proxy entries, key and cip, and none of the classes
 * have setters.
 */
package com.ixlatra.pushsdk.api;

import java.util.List;

public class RestPushAccessPointResp {
    private int state;
    private String message;
    private RestAccessPointResp content;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public RestAccessPointResp getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "RestPushAccessPointResp{state=" + state + ", message='" + message + "', content=" + content + "}";
    }

    public static class RestAccessPointResp {
        private List<RestProxyEntity> addrs;
        private String key;
        private String cip;

        public List<RestProxyEntity> getAddrs() {
            return addrs;
        }

        public String getKey() {
            return key;
        }

        public String getCip() {
            return cip;
        }

        @Override
        public String toString() {
            // key is left out of the text, so logging this object prints only the addrs and cip.
            return "{addrs=" + addrs + ", cip=" + cip + "}";
        }
    }

    public static class RestProxyEntity {
        private String proxy;

        public String getProxy() {
            return proxy;
        }

        @Override
        public String toString() {
            // Prints just the proxy string, so an addrs list logs as plain values such as [a, b].
            return proxy;
        }
    }
}
