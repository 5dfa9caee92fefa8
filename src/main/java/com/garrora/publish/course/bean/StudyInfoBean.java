/*
 * Models a study home page: a show image, learning statistics and a paged book shelf. LearnData
 * and BannerListData extend BookList so they can sit in the same List of BookList as ordinary
 * books. The int type passed to each constructor tells the entries apart. BoxList is a separate
 * card model with item identifiers, labels and expiry data.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class StudyInfoBean  implements Serializable {
    public String show_img;
    public LearnData learn_data;
    public BookData book_data;


    /**
     * Must be built with a type value, because BookList has only an int constructor. duration is a
     * boxed Long and stays null when absent.
     */
    public static class LearnData extends BookData.BookList implements Serializable {
        public String learn_day;
        public String question_num;
        public Long duration;

        public String user_card_num;
        public LearnData(int type) {
            super(type);
        }
    }
    public static class BannerListData extends BookData.BookList{
        public BannerListData(int type) {
            super(type);
        }
        /**
         * This field hides the inherited BookList.bannerList. Code that holds a BannerListData
         * through a BookList reference reads the parent's list, not this one.
         */
        public List<BannerBean> bannerList;
    }
    public static class BookData implements Serializable {
        public String book_unionid;
        /**
         * Paging values are boxed Integers, so missing keys read as null and not as page 0.
         */
        public PageInfo page_info;
        public List<BookList> book_list;
        public int show_listening_v2;

        public static class BookList implements Serializable {
            /**
             * MIDDLE_MEN and INTELLIGENT are shared constants. The shown code does not say which
             * field they apply to.
             */
            public static final int MIDDLE_MEN  = 0; //中间人
            public static final int INTELLIGENT = 1;//智能排课
            public String layer_unionid;
            public int source;
            public String column_title;
            public String tag_img;
            public String column_img;
            public String is_expire;
            public String learn_status;
            // 1-未发布 2-未上线 3-学习中 4-已学完
            public String publish_status;
            public String recommendation;
            public String recommend_tag;
            public String alert_message;
            public List<String> tags;
            public List<TopFeatureBean> topFeatures;
            public List<BannerBean> bannerList;
            public String intellect_type_msg;
            public String bg_img;
            public String hbg_img;
            public String bg_color;
            /**
             * Defaults to "0", the plain background, in the five-style scale described beside it.
             */
            public String page_style = "0";//页面背景样式 0=普通背景 1=弧形上背景 2=弧形上背景+icone 3=弧形下背景 4=弧形下背景+icone
            public String unionid;
            public String bookid;
            public String column_level;
            public String show_grade;
            public String show_semester;
            public String show_subject;
            public boolean isSelect;
            public int is_intellect;//是否支持智能排课
            public int type;
            public  ShelfPlanBean shelfPlanBean;
            public  ShelfTaskBean shelfTaskBean;
            /**
             * showTopBg, showBottomBg and showDivider all start as true and are not tied to any
             * key documented here.
             */
            public boolean showTopBg = true;

            public boolean showBottomBg = true;

            public boolean showDivider = true;
            /**
             * The only constructor, so every BookList, LearnData and BannerListData is given a
             * type when created. setType can change it later.
             */
            public BookList(int type) {
                this.type = type;
            }
            public void setType(int type) {
                this.type = type;
            }
            public String playlist_unionid;
            public String created_at;
        }
        public static class PageInfo implements Serializable {
            public Integer max_page;
            public Integer page;
            public Integer count;

        }
        public static class BoxList {
            public int type;
            //课本（标准课）传值1，进阶课不传，专辑不传
            public String item_type;
            //item_type=1时，表示unionid，其他传column_id
            public String item_id;
            public String unionid;
            public String column_img;
            public String column_title;
            public List<LabelList> label_list;
            //年级展示
            public String show_grade;
            //学期id
            public String semester_id;
            //年级id
            public String grade_id;
            //已学完卡片数（仅餐盒支持）
            public String finish_card_num;
            //总卡片数（仅餐盒支持）
            public String card_num;
            //是否是卡包商品( 1 是 0 否 -1 默认)
            public String is_card;
            //餐盒学习过期时间
            public String auth_expired_time;
            // sku_label_type 1 课程标签 2 权益标签 sku_label
            public List<SkuLabel> sku_label;
            public String created_at;

            public String jump_url; //跳转Url

            public String id;
            public static class LabelList {
                public String label_title;
            }
            /**
             * Like BookList, BoxList has no no-argument constructor, so its type must be supplied
             * when it is created.
             */
            public BoxList(int type) {
                this.type = type;
            }
            public void setType(int type) {
                this.type = type;
            }

            public static class SkuLabel {
                public String label_title;
                public String label_type;
            }
        }
    }
}
