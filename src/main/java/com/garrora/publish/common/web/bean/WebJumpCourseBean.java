/*
 * Holds the identifiers a page sends to open a classroom. The fields are private, with no setters
 * and no constructor arguments, so their values can be set only by reflection, such as
 * deserialization. Each getter returns its field unchanged under a camel-case name.
 */
package com.garrora.publish.common.web.bean;

import java.io.Serializable;

/**
 * A classroom a page asks to open.
 */
public class WebJumpCourseBean implements Serializable {
    private String book_grade_unionid;
    private String book_lecture_unionid;
    private String book_unit_unionid;
    private String book_chapter_unionid;
    private String task_id;
    private String source_unionid;
    private String cocos_json;
    private String courseware_type;
    private String evaluation_type;

    public String getBookGradeUnionid() {
        return book_grade_unionid;
    }

    public String getBookLectureUnionid() {
        return book_lecture_unionid;
    }

    public String getBookUnitUnionid() {
        return book_unit_unionid;
    }

    public String getBookChapterUnionid() {
        return book_chapter_unionid;
    }

    public String getTaskId() {
        return task_id;
    }

    public String getSourceUnionid() {
        return source_unionid;
    }

    public String getCocosJson() {
        return cocos_json;
    }

    public String getCoursewareType() {
        return courseware_type;
    }

    public String getEvaluationType() {
        return evaluation_type;
    }
}
