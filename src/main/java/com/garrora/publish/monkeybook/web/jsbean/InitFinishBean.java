/*
 * Gson target for "initFinish", which is posted on EventBus; back_time arrives as a string.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 课件初始化完成：back_time 为返回按钮出现的秒数
 */
public class InitFinishBean {
    public String back_time;
}
