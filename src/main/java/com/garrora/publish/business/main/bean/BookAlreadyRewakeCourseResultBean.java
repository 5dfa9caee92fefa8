package com.garrora.publish.business.main.bean;

/**
 * 已激活图书列表
 */
public class BookAlreadyRewakeCourseResultBean {
}
