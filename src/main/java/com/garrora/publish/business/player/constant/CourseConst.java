/*
 * Collects constants used by the player and learning-material screens: image upload origins,
 * automatic question timing, page and feedback-source codes, intent extra keys, and event name and
 * id pairs.
 */
package com.garrora.publish.business.player.constant;

/**
 * <pre>
 *     desc   ：播放器相关常量
 * </pre>
 */
public final class CourseConst {

    public final static int UPLOAD_IMAGE_ORIGIN = 1;//单题答疑页面，作用上传图片裁减的图片尺寸
    public final static int UPLOAD_IMAGE_ORIGIN_FEEDBACK = 2;//反馈列表，作用上传图片裁减的图片尺寸

    /**
     * These times are in milliseconds: 5000 is 5 s, 11000 is 11 s and 60000 is 60 s.
     */
    public final static int VEDIO_AUTO_FIVE = 5000; //视频播放5s后自动弹题的时间
    public final static int VEDIO_AUTO_TEN = 11000; //自动弹题的时间(毫秒)
    public final static int VEDIO_AUTO_FOURTY_FIFITY = 60000; //自动弹题的时间(毫秒)

    public final static String KV_SHOW_ANSWER_TRIPS = "kv_show_ans_trips";

    /**
     * PAGE_ codes start at 1 and FEED_BACK_ codes start at 0, so the value 1 means a different
     * page in each set.
     */
    public final static int PAGE_EVALUATION = 1;//弹题评价浮层页面
    public final static int PAGE_ANSWER = 2;//看答案页面

    public final static int FEED_BACK_EVALUATION = 0;// 从课程评价页跳过来
    public final static int FEED_BACK_ANSWER = 1;// 从看答案页跳过来

    public final static String EXTRA_QUESTION_DATA = "questionData";
    public final static String EXTRA_QUESTION_PAGE = "questionPage";

    public final static String PDF_SMALL_COLUMN_EVENT_NAME = "学习资料-小专栏列表页-pv";
    public final static String PDF_SMALL_COLUMN_EVENT_ID = "show_slearning_materials_page";

    public final static String PDF_BIG_COLUMN_EVENT_NAME = "学习资料-大专栏列表页-pv";
    public final static String PDF_BIG_COLUMN_SHOW_EVENT_ID = "show_blearning_materials_page";

    public final static String PDF_COLUMN_LIST_EVENT_NAME = "学习资料-pdf列表页-pv";
    public final static String PDF_COLUMN_LIST_SHOW_EVENT_ID = "show_plearning_materials_page";
}
