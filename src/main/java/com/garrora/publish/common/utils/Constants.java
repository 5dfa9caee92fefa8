/*
 * Collects app-wide constants: storage keys, resource type codes, tracking page and event names,
 * request and dialog-source codes, web-to-app message codes and video player settings. Nearly all
 * are compile-time constants, so code that uses them inlines the values, and changing one means
 * rebuilding that code. APP_SDK_INIT, isCreateElegantBusFail and APP_STATUS are mutable
 * process-wide state instead. They go back to their declared values each time the class loads in a
 * new process.
 */
package com.garrora.publish.common.utils;

public class Constants {

    public static final int PAGE_SIZE = 20;
    public static final String CLOUD_CONFIG_CACHE = "CloudConfigCache";
    public static final String KV_ID_DEVICE ="kv_id_device";
    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    public static final String CURRENT_ENV = "currentEnv";
    public static final String CUSTOM_ENV = "customEnv";
    // 数据存在本地key
    public static final String COCOS_COMPONENT_LIST = "cocosComponentList";
    /**
     * Key paired with COCOS_COMPONENT_LIST; it records when the stored list was saved.
     */
    public static final String COCOS_COMPONENT_LIST_UPDATE_TIME = "cocos_component_list_update_time";

    // 本地cocos coment list 失效 10分钟
    public static final long INVALID_COMPONENT_DURATION = 10 * 60 * 1000L;

    public static final String COCOS_COMPONENT_LIST_TIME = "cocosComponentListTime";

    /**
     * Card types are compared as strings "1" to "3", not as ints.
     */
    public static final String CARD_TYPE_LIKEREAD = "1";
    public static final String CARD_TYPE_MOBIREAD = "2";
    public static final String CARD_TYPE_MOBIAIDS = "3";
    /**
     * The learning states are strings too: begin "0", finish "1", unfinished "2".
     */
    public static final String LEARN_FINISH_TYPE_BEGIN = "0";
    public static final String LEARN_FINISH_TYPE_FINISH = "1";
    public static final String LEARN_FINISH_TYPE_UNFINISH = "2";
    /**
     * Four-letter resource type codes. Each must stay distinct, since a code on its own identifies
     * the kind of resource.
     */
    public static final String AUDIO_KEY = "GTAD";
    public static final String COURSEWARE_KEY = "GTCW";
    public static final String PDF_KEY = "GTEB";
    public static final String GTPW_KEY = "GTPW";
    public static final String GTTP_KEY = "GTTP";
    public static final String GTBC_KEY = "GTBC";// 配套视频
    public static final String VIDEO_KEY = "GTVD";
    public static final String GTAI_KEY = "GTAI";//智能批改
    public static final String GTRV_KEY = "GTRV";//试卷讲解
    public static final String GTKD_KEY = "GTKD";//重点讲解
    public static final String GTSC_KEY = "GTSC";//知识点识别
    public static final String GTOP_KEY = "GTOP";//拍照答疑
    public static final String CLASS_FOR_MAIN_ACTIVITY = "com.garrora.publish.book.activity.MainActivity";


    public static final int REQUEST_FILTER_GRADE_AREA = 10010;
    public static final String IMAGE_TEMP_REWAKE_CAMERA ="rewakecamera";
    public static final String BOOK_RE_WAKE_ACTIVITY_VALUE ="bookReWakeActivity";

    public static final String STUDY_CAMERA_NAME_TEXTBOOK = "课本精讲";
    public static final String STUDY_CAMERA_NAME_QUESTION = "拍照讲题";
    public static final String STUDY_CAMERA_NAME_CORRECT = "智能批改";
    public static final String STUDY_CAMERA_NAME_ARTICAL = "作文批改";
    public static final String STUDY_CAMERA_NAME_SCAN = "扫码学习";
    public static final String STUDY_CAMERA_NAME_SCAN_XS = "xs扫码学习";
    public static final String STUDY_CAMERA_NAME_REWAKE = "激活商品";
    public static final String PDF_COLUMN_LIST_SOURCE = "plearning_materials_page";
    public static final String PDF_DETAIL_SOURCE = "pdfscan_result_pdf_page";
    public static final String PDF_DOWNLOAD_EVENT_ID = "click_pdf_download";
    public static final String PDF_DOWNLOAD_EVENT_NAME = "学习资料-pdf下载-click";
    public static final String PDF_DOWNLOAD_EVENT_ACTION_ALLOW = "allow";
    public static final String PDF_DOWNLOAD_EVENT_ACTION_CANCEL = "cancel";
    /**
     * udc退出弹窗来源 点击界面消失、点击”我再想想“、点击退出登录按钮
     */
    public static final int UDC_LOG_OUT_DIALOG_FROM_USER_UTILS = 101;
    /**
     * udc退出弹窗来源 来源于接收退出登录广播
     */
    public static final int UDC_LOG_OUT_DIALOG_FROM_LOGOUT_BROADCAST_RECEIVER = 202;
    /**
     * udc退出弹窗来源 来源于token过期
     */
    public static final int UDC_LOG_OUT_DIALOG_FROM_TAL_USER_SESSION = 303;
    /**
     * udc退出弹窗来源 来源于登录页
     */
    public static final int UDC_LOG_OUT_DIALOG_FROM_LOGIN_ACTIVITY = 404;

    public static final String AITEACHER_KEY_FROM_REWAKE = "1";
    public static final String AITEACHER_KEY_FROM_SCAN = "2";

    public static final String VIDEO_FID_TO_URL_AES_KEY_TEST="YOUR_AES_KEY_TEST";
    public static final String VIDEO_FID_TO_URL_AES_KEY_RELEASE="YOUR_AES_KEY_RELEASE";
    public static final int VIDEO_FID_TO_URL_APPID=10000004;

    public static final int HAS_ASK_SERVICE = 1;      // 展示已咨询客服页面
    public static final int NO_HAS_ASK_SERVICE = 0;      // 展示未咨询客服页面

    /**
     * Consecutive codes 200 to 205 are sent by the web page. Each has to stay unique so the app
     * can dispatch on the number alone.
     */
    public static final int WEBVIEW_INVP_INIT_SUCCESS = 200;      // WEB通知APP初始化成功
    public static final int WEBVIEW_INVP_READY_SUCCESS = 201;      // WEB通知APP准备成功，允许截屏
    public static final int WEBVIEW_INVP_DOT_ANSWER = 202;      // WEB通知APP题目解答事件
    public static final int WEBVIEW_INVP_RESET_TIMER = 203;      // WEB通知APP计时器重置
    public static final int WEBVIEW_INVP_LOAD_FAILED = 204;      // 远程通知远程页面加载失败
    public static final int WEBVIEW_INVP_WEB_CLOSE = 205;      // WEB通知APP关闭


    /**
     * 下面是视频播放器的配置
     **/
    public static final int VIDEO_PLAYER_VERTICAL = 2; // 竖屏
    /**
     * Derived as 2 − 1 = 1, so the two orientations always differ by one.
     */
    public static final int VIDEO_PLAYER_HORIZONTAL = VIDEO_PLAYER_VERTICAL - 1; // 横屏


    //播放类型 0: ijk 1：alivc
    public static final java.lang.String VIDEO_PLAYER_TYPE_KEY_DEVICE="bookVideoPlayerType";//本地存储类型
    public static final int VIDEO_PLAYER_TYPE_IJK=0; // 本地播放器
    /**
     * Derived as 0 + 1 = 1, matching the 0/1 player types in the comment above.
     */
    public static final int VIDEO_PLAYER_TYPE_ALI=VIDEO_PLAYER_TYPE_IJK+1; //阿里云播放器

    /**
     * 是否在首页-学习端的弹窗标识
     */
    public static final String IS_GIFT_PAGE_SHOW = "isGiftPageShow";
    public static final String CAMERA_SHOW_NOTICE = "cameraShowNotice";

    public static final String CAMERA_INTEL_SHOW_NOTICE = "cameraIntelShowNotice";
    public static final String MARKET_SHOW_GOODS_DETAIL_GUIDE = "hasShowGoodsDetailGuide";
    public static final String SETTING_RECOMMAND_CONTROL = "search_recommend_20221210";
    public static final String SETTING_SMART_RECOMMEND = "is_intellect_recommend";
    /**
     * 团餐优惠券列表是否已弹出
     */
    public static final String ALREADY_SHOW_COUPON_LIST = "already_show_coupon_list";

    public static final String HOMEPAGE_VALUE = "homepage";

    //双重保险，防止sdk init 调用两次
    public static boolean APP_SDK_INIT = false;
    /**
     * Mutable flag that starts false in every new process.
     */
    public static boolean isCreateElegantBusFail = false;

    /**
     * App 运行状态
     */
    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    /**
     * App当前状态：1为活着，0为被杀后恢复
     */
    public static int APP_STATUS = APP_STATUS_KILLED;

    /**
     * Groups the page names used when tracking a scan result, so callers pick from one fixed set.
     */
    public static class ScanResult {
        public static final String TRACK_SCAN_PAGE = "scan_page"; // 学生扫码
        public static final String TRACK_STUDY_PAGE = "study_page"; // 学习包
        public static final String TRACK_PHOTOGRAPH_CHECK_PAGE = "photograph_check_page"; // ai/拍照批改
        public static final String TRACK_TASK_CARDS_PAGE = "task_cards_page"; // 任务卡批改
    }
}
