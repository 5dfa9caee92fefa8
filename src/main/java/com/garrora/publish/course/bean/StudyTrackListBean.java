/*
 * Paged list of study track items, plus the server's current_time as a long.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class StudyTrackListBean {
    public List<ItemBean> list;
    public PageInfo page_info;
    public long current_time;

    public static class PageInfo {
        public String page;
        public String max_page;
    }

    /**
     * start_time, learn_time and process are strings, so they must be parsed before any arithmetic
     * or comparison.
     */
    public static class ItemBean {
        public String title;
        public String content_id;
        public String content_type;
        public String book_grade_unionid;
        public String start_time;
        public String learn_time;
        public String process;
    }
}
