/*
 * Fills three grade lists at construction from one twelve-name table, split by position.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;
import java.util.List;

public class GradeBean {
    public List<GradeItem> gradeList = new ArrayList<>();
    public List<GradeItem> gradeListms = new ArrayList<>();
    public List<GradeItem> gradeLisths = new ArrayList<>();

    public GradeBean() {
        String[] names = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};
        for (int i = 0; i < names.length; i++) {
            // Ids are 1-based strings, so index 0 gets "1". Indexes 0-5 go to gradeList, 6-8 to
            // gradeListms and 9-11 to gradeLisths, so ids stay unique across all three lists.
            GradeItem item = new GradeItem(String.valueOf(i + 1), names[i]);
            (i < 6 ? gradeList : i < 9 ? gradeListms : gradeLisths).add(item);
        }
    }

    public static class GradeItem {
        public String gradeId;
        public String name;

        public GradeItem(String gradeId, String name) {
            this.gradeId = gradeId;
            this.name = name;
        }
    }
}
