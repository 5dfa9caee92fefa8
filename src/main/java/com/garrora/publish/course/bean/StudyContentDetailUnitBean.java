/*
 * Unit detail with a lecture unionid, gold and experience values, a position and a chapter tree.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class StudyContentDetailUnitBean {
    public String book_lecture_unionid;
    public int goldValue;
    public int expValue;
    public int position;
    public ChapterInfo chapter_info;

    public static class ChapterInfo {
        public String title;
        public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
        public ArrayList<Child> child;

        /**
         * Child holds a list of Child, so chapters nest to any depth; each node has its own
         * source_list, and a full walk must recurse.
         */
        public static class Child {
            public String title;
            public String union_id;
            public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
            public ArrayList<Child> child;
        }
    }
}
