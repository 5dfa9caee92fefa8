/*
 * Describes a first-page payload as two lists, banners and subjects, where each subject groups its
 * own items and may carry its own banners. BannerBean and SubjectBean.ListBean hold the same set
 * of fields, so code that copies between them can map each field by name.
 */
package com.garrora.publish.discover.bean;

import java.util.List;

public  class DiscoverFirstPageBean {

    public  List<BannerBean> banner;
    public  List<SubjectBean> subject;

    public static class BannerBean  {
        public  String image_url;
        public  String unionid;
        public  String url;
        public  int category_id;
        public  String name;
        public  String grade_name;
        public  String category_name;
        public  int subject_id;
        public  String subject_name;
        public  int view_num;
        public  int label_id;

    }

    public static class SubjectBean {
        public  int id;
        public  String name;
        public  List<ListBean> list;
        public  List<BannerBean> banner;
        /**
         * Plain boolean that defaults to false, and nothing in this file sets it.
         */
        public boolean isBanner;

        public static class ListBean {
            public int label_id;
            public  String image_url;
            public  String unionid;
            public  String url;
            public  int category_id;
            public  String name;
            public  String grade_name;
            public  String category_name;
            public  int subject_id;
            public  String subject_name;
            public  int view_num;

        }
    }
}
