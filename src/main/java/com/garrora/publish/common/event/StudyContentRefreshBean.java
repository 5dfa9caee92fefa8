package com.garrora.publish.common.event;

/**
 * 学习时长已上报，刷新课程列表
 */
public class StudyContentRefreshBean {
}
