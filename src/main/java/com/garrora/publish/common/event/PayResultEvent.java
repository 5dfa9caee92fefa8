/*
 * Carries the pay page's integer status, which this class stores without interpreting.
 */
package com.garrora.publish.common.event;

/**
 * 微信支付页返回
 */
public class PayResultEvent {
    private final int status;

    public PayResultEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
