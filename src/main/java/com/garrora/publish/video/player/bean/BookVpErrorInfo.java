package com.garrora.publish.video.player.bean;

/**
 * A play error: code, message, the url that failed and the server ip.
 */
public class BookVpErrorInfo {
    private final int mCode;
    private final String mMsg;
    private final String url;
    private final String mIp;

    public BookVpErrorInfo(int code, String msg, String url, String ip) {
        this.mCode = code;
        this.mMsg = msg;
        this.url = url;
        this.mIp = ip;
    }

    public int getmCode() {
        return mCode;
    }

    public String getmMsg() {
        return mMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getmIp() {
        return mIp;
    }
}
