/*
 * Holds one private code string behind a plain getter and setter.
 */
package com.garrora.publish.common.bean;

/**
 * 视频播放结束通知网页：code "1" 播完 "2" 出错或中断
 */
public class RazWebVideoPlayFinishBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
