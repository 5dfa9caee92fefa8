/*
 * Payload sent when AI audio is interrupted; type holds the kind of interrupt as a string.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * AI 音被打断（来电等），type "1" 打断
 */
public class AiAudioInterruptCallback {
    public String type;

    public AiAudioInterruptCallback(String type) {
        this.type = type;
    }
}
