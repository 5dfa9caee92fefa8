/*
 * Holds grade, division and interest tag lists. Each GradesBean repeats its division's id and
 * name, and its isCheck flag is what BookGradeAdapter sets on a tap and draws as selected.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 年级配置
 */
public class BookGradeInfoBean implements Serializable {
    public List<GradesBean> grades;
    public List<GradesBean> gradesJy;
    public List<DivisionsBean> divisionsJy;
    public List<InterestTags> interestTags;

    public static class GradesBean implements Serializable {
        public String id;
        public String name;
        public int division_id;
        public String division_name;
        public boolean isCheck;
    }

    public static class DivisionsBean implements Serializable {
        public int id;
        public String name;
    }

    public static class InterestTags implements Serializable {
        public String name;
        public int division_id;
        public boolean is_select;
    }
}
