package com.garrora.publish.video.exo.core;

/**
 * A playback error of the audio engine: its code and message.
 */
public class BKVpPlaybackException extends Exception {
    private final int code;
    private final String msg;

    public BKVpPlaybackException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
