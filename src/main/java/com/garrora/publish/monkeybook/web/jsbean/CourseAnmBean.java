/*
 * Gson target for the "playAnm" message, carrying an animation name and url.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 课件请求播放的动画
 */
public class CourseAnmBean {
    public String anm_name;
    public String anm_url;
}
