/*
 * Video settings as returned by ControllerListener.getVideoConfig: url, seek_time and auto_play.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 课件内视频配置
 */
public class VideoConfig {
    public String url;
    public long seek_time;
    public boolean auto_play;
}
