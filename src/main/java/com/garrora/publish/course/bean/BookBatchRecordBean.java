/*
 * Response shape for a paged record list: the items, page info and a server timestamp, with every
 * scalar kept as a string.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class BookBatchRecordBean {
    public List<ItemBean> list;
    public PageInfo page_info;
    public String timestamp;

    /**
     * Paging values arrive as strings, so a caller comparing page with max_page must parse both
     * first.
     */
    public static class PageInfo {
        public String page;
        public String max_page;
        public String total_correct_num;
    }

    public static class ItemBean {
        public String id;
        public String title;
        public String grade_id;
        public String created_at;
        public List<String> images;
        public String cnt;
        public String time;
    }
}
