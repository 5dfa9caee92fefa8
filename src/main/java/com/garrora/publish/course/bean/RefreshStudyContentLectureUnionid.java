/*
 * Holds a single book lecture unionid string.
 */
package com.garrora.publish.course.bean;

public class RefreshStudyContentLectureUnionid {
    public String book_lecture_unionid;
}
