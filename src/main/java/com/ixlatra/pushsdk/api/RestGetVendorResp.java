/*
 * Gson-filled response of PushServerApi.getPushVender: a state, a message and content as a list of
 * Integer values, which is null when the field is absent.
 */
package com.ixlatra.pushsdk.api;

import java.util.List;

public class RestGetVendorResp {
    private int state;
    private String message;
    private List<Integer> content;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<Integer> getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "RestGetVendorResp{state=" + state + ", message='" + message + "', content=" + content + "}";
    }
}
