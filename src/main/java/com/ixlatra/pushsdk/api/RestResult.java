/*
 * State-and-message reply returned by the bind, unbind and report calls. Its setters let it be
 * built in code as well as by Gson.
 */
package com.ixlatra.pushsdk.api;

public class RestResult {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "RestResult{state=" + state + ", message='" + message + "'}";
    }
}
