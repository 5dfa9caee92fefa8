/*
 * Models a study content listing parsed from JSON. It holds subject and grade labels, column
 * entries, card progress, a banner, icon shortcuts, search and learning-plan settings. Nested
 * static classes mirror the nested JSON objects, and Banner is also reused by
 * StudyContentItemBean.
 */
package com.garrora.publish.course.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudyContentListBean implements Serializable {


    /**
     * unionid : up-byg
     * show_subject : 课本
     * show_grade : 初中
     * show_semester : 上册
     * subject_id : 1
     * grade_id : [2,3,4]
     * column_list : []
     */

    public List<Integer> grade_id;
    /**
     * Each ColumnList is one selectable column entry. It can carry its own loaded
     * StudyContentResourceListBean along with a load state.
     */
    public List<ColumnList> column_list;
    public String unionid;
    public String show_subject;
    public String show_grade;
    public String show_semester;
    /**
     * Boxed, so an absent subject_id stays null rather than 0. card_num, finish_num and
     * brush_question behave the same way.
     */
    public Integer subject_id;

    public static class ColumnList implements Serializable{


        /**
         * unionid : 203
         * column_title : 七年级上
         * is_selected : 0
         */

        public String unionid;
        public String column_title;
        public int level = 0;
        public Integer is_selected;
        public String raz_cover_img;
        public int this_week_plan;
        public int this_day_plan;
        public StudyContentResourceListBean studyContentResourceListBean;
        public int loadState;
        public boolean showLoading;

    }

    public String column_level;
    public String column_title;
    public String column_img;
    public String bg_img;
    /**
     * Config : []
     * card_num :
     * finish_num :
     */

    public Integer card_num;
    public Integer finish_num;
    /**
     * The capitalized field name makes the matching JSON key "Config".
     */
    public List<ConfigDataBean> Config;

    /**
     * banner_text : 语文智能定制，同步教材，夯实字词句
     * banner_url :
     * banner_img :
     */

    public Banner banner;
    public Integer brush_question;
    /**
     * icon :
     * id : 1
     * name : 常见试卷名称
     * jump_url : (示例)
     */

    public List<IconList> icon_list;
    /**
     * show_search : 1
     * select_name : 部编版
     * volumes : ["部编版","人教版","人教版B版","人教版新教材","北师大版","北京版本"]
     */

    public SearchConf search_conf;
    public StudyAdvBean adv_conf;
    public int adv_status;
    public int learning_plan_status;
    public LearnPlan learning_plan_icon;
    public String jump_url;
    public static class SubVolumes {
        public String select_id;
        public List<Volumes> volumes;

        public static class Volumes {
            public String id;
            public String name;
        }
    }
    public static class Banner implements Serializable {
        public String banner_text;
        public String banner_url;
        public String banner_img;
    }

    public static class IconList implements Serializable {
        public String icon;
        public String id;
        public String name;
        public int jump_type;
        /**
         * Filled from the JSON key jump_url, because the field itself has a different name.
         */
        @SerializedName(value = "jump_url")
        public String jump_urlX;
    }
    public static class SearchConf implements Serializable {
        public int show_search;
        public String select_name;
        /**
         * A plain list of volume names, unlike SubVolumes, which pairs each volume with an id.
         */
        public List<String> volumes;
    }
    public static class LearnPlan implements Serializable {
        public String icon;
        public String id;
        public String name;
        public String jump_type;
        public String jump_url;

    }
}
