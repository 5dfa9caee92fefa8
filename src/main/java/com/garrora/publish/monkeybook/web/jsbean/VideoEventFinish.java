/*
 * Gson target for "playFinish"; an empty instance is used when parsing yields null.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 课件播放结束
 */
public class VideoEventFinish {
    public String event;
    public int position;
}
