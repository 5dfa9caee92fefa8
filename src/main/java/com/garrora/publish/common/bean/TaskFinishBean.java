package com.garrora.publish.common.bean;

/**
 * 首页弹窗队列已执行完
 */
public class TaskFinishBean {
}
