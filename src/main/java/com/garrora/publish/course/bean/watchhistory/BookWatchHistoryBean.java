/*
 * Paged watch history: items with title, content id, times and duration, page info with total
 * learn time, and a timestamp.
 */
package com.garrora.publish.course.bean.watchhistory;

import java.util.List;

public class BookWatchHistoryBean {
    public List<ItemBean> list;
    public PageInfo page_info;
    public String timestamp;

    /**
     * All paging values, including the learn-time total, are strings that need parsing before use.
     */
    public static class PageInfo {
        public String page;
        public String max_page;
        public String total_learn_time;
    }

    public static class ItemBean {
        public String title;
        public String content_id;
        public String start_time;
        public String learn_time;
        public String time;
        public String duration;
    }
}
