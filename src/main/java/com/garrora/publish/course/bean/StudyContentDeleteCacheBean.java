/*
 * Holds one id string and nothing else.
 */
package com.garrora.publish.course.bean;

public class StudyContentDeleteCacheBean {
    public String id;
}
