/*
 * Payload sent when standard audio is interrupted; type holds the kind of interrupt as a string.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 标准音被打断（来电等），type "1" 打断
 */
public class AudioInterruptCallback {
    public String type;

    public AudioInterruptCallback(String type) {
        this.type = type;
    }
}
