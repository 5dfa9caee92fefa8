package com.garrora.publish.business.main.bean;

/**
 * 已激活的一本图书
 */
public class RewakeCourseBean {
}
