/*
 * The unread count last_unread is kept as a string, not a number.
 */
package com.garrora.publish.common.bean;

/**
 * 未读学习报告数与报告地址
 */
public class BookStudyReportNumberBean {
    public String last_unread;
    public String url;
}
