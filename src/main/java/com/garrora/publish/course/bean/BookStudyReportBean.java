/*
 * Paged report list: each item carries a unionid, title, learn count, url and read flag, all
 * strings, alongside page and max_page.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class BookStudyReportBean {
    public List<ItemBean> list;
    public PageInfo page_info;

    public static class PageInfo {
        public String page;
        public String max_page;
    }

    public static class ItemBean {
        public String unionid;
        public String title;
        public String learn_count;
        public String url;
        public String is_read;
    }
}
