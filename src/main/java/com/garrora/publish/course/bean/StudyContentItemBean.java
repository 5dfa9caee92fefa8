/*
 * A plain data holder for one study content section: its title, reward values, level, plan counts,
 * banner, resource list and the column and book identifiers that link it to other beans.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class StudyContentItemBean {
    public String title;

    public String desc;

    public int goldValue;

    public int expValue;

    public ArrayList<StudyContentDetailUnitBean.ChapterInfo.Child> child;

    /**
     * isSelected and isExp are initialized to false and are not among the server keys shown in the
     * other study beans.
     */
    public boolean isSelected = false;
    /*
 * 1推荐
 * 2今日复习
 * 3本周计划
 * 4热门
 * 5刚开始
 * 6有点难
 * */
    public String currentId;
    /*
     * 1-初级
     * 2-中级
     * 3-高级
     * */
    public int level;
    public int this_day_plan;
    public int this_week_plan;
    public  StudyContentListBean.Banner banner;
    public ArrayList<StudyContentResourceListBean.SourceListX> source_list;

    public String min_column_id;
    public String min_column_unionid;
    public String big_column_id;
    public String big_column_unionid;
    public String book_chapter_unionid;
    public String book_lecture_unionid;
    public String book_unit_unionid;
    public String raz_cover_img;
    public boolean isExp = false;
}
