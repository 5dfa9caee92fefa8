/*
 * Gson target for the courseware "enterClass" message: four ids naming the grade, lecture, unit
 * and chapter.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 迪士尼地图进入课堂
 */
public class CocosDisneyEnterClassBean {
    public String book_grade_unionid;
    public String book_lecture_unionid;
    public String book_unit_unionid;
    public String book_chapter_unionid;
}
