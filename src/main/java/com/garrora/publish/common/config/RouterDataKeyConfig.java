/*
 * Collects the string keys and integer codes that screens use when one opens another and passes it
 * data. A sender and a receiver agree on a key by naming the same constant instead of retyping its
 * text. Every field is a static final String or int set to a constant expression, so Java copies
 * its value into each class that uses it at compile time. A changed value reaches a caller only
 * after that caller is recompiled. Nothing is computed or mutated and no state is kept. A nested
 * annotation type groups two request codes.
 */
package com.garrora.publish.common.config;

/**
 * 路由通用
 */

public class RouterDataKeyConfig {

    /**
     * Each key's string is what gets matched, not the constant's name. Renaming a constant is
     * harmless, but editing its text separates it from any code that still uses the old text.
     */
    public static   final String KEY_COMMON_BUSINESS_PAGE="key_common_business_page";
    public static   final String KEY_COMMON_BUSINESS_DATA = "key_common_business_data";

    /**
     * These four values all start with video_play_, which keeps them apart from each other and
     * from the general keys. Any new key needs text that is unique in this class, because two
     * equal strings address the same entry.
     */
    public static final String VIDEO_PLAY_DATA_KEY = "video_play_data_key";
    public static final String VIDEO_PLAY_DATA_XS_INJECT_KEY = "video_play_data_xs_inject_key";
    public static final String VIDEO_PLAY_SINGLE_ONE_KEY = "video_play_single_one_key";
    public static final String VIDEO_PLAY_ORIGIN_IS_WEBVIEW = "video_play_origin_is_webview";

    public static final String KEY_SOURCE_NUMBER_ID = "source_number_id";


    /**
     * MK_KEY_FROM and KEY_FROM further down both hold key_from, so they are one key. A value
     * stored under either is read back under the other, and the two cannot hold different data in
     * the same keyed container.
     */
    public static final String MK_KEY_FROM = "key_from";
    public static final String MK_KEY_COME_SOURCE = "key_come_source";
    public static final String MK_KEY_TITLE = "key_title";
    public static final String KEY_COLUMN_TITLE = "column_title";
    public static final String MK_KEY_UNIT_ID = "key_unit_id";
    public static final String MK_KEY_RESOURCE_ID = "key_resource_id";
    public static final String MK_KEY_LECTURE_ID = "key_lecture_id";
    public static final String MK_KEY_CHAPTER_ID = "key_chapter_id";
    /**
     * The constant's name and its text differ here: the name has RAZ_LEVEL_ID, but the stored key
     * is key_raz_id. A text search for the constant name therefore will not match the key itself.
     */
    public static final String MK_KEY_RAZ_LEVEL_ID = "key_raz_id";
    public static final String MK_KEY_LEVEL_ID = "key_level_id";
    public static final String MK_KEY_CHAPTER_TITLE = "key_chapter_title";
    public static final String MK_KEY_DIFFICULT = "key_difficult";
    public static final String MK_KEY_DIFFICULTY_NAME = "key_difficulty_name";
    public static final String MK_KEY_LECTURE_TITLE = "key_lecture_title";
    public static final String MK_KEY_SUBJECT_BGCOLOR = "key_subject_bgcolor";
    public static final String MK_KEY_SUBJECT_BGIMG_H = "key_subject_bgimg_h";
    public static final String MK_KEY_SUBJECT_BGIMG_V = "key_subject_bgimg_v";
    public static final String MK_KEY_AGE = "key_age";
    public static final String MK_KEY_SECTION = "key_section";
    public static final String MK_KEY_SOURCE = "key_source";
    public static final String MK_KEY_CURRENT_ID = "key_current_id";
    public static final String MK_KEY_TASK_ID="key_task_id";
    public static final String MK_KEY_ISSHOW="key_isshow";
    /**
     * This value drops the key_ prefix that its MK_KEY_ neighbours use. Nothing enforces a prefix,
     * so only the uniqueness of the text keeps keys apart.
     */
    public static final String MK_KEY_PAGE_STYLE ="page_style";

    public static final String MK_RAZ_URL = "key_raz_url";
    public static final String MK_KEY_BOOK_DETAIL = "key_book_detail";
    public static final String MK_KEY_CHAPTERDATA = "key_chatper_data";
    public static final String MK_LEVEL_BEAN = "key_level_bean";
    public static final String MK_KEY_IS_READ_TREE = "mk_key_is_read_tree";
    public static final String MK_KEY_LECTURE_DETAIL_BEAN = "key_lecture_detail_bean";
    public static final String MK_KEY_IS_CHILD_CHAPTER = "key_is_child_chapter";
    public static final String MK_EVALUATION_TYPE = "evaluation_type";
    public static final String MK_IS_LEAP = "key_is_leap";
    public static final String MK_IS_LEAP_PICTURE = "key_is_leap_picture";
    public static final String MK_JSON_CONFIT = "key_json_config";
    public static final String MK_CUSTOM_CONFIG_JSON = "mk_custom_config_json";
    public static final String MK_MY_WORKS ="key_my_works";
    public static final String MK_WORD_ID ="mk_word_id";
    public static final String MK_IS_SHOW_TAB ="key_is_show_tab";
    public static final String MK_LAYER_UNIONID = "layer_unionid";
    public static final String MK_PLAYLIST_UNIONID = "playlist_unionid";
    /**
     * From here the key texts mix prefixed and bare forms such as learn_mode, column_id and fid.
     * Matching is exact and case-sensitive, so each string must be copied as it stands.
     */
    public static final String KEY_LEARN_MODE="learn_mode";
    public static final String KEY_COLUMN_ID = "big_column_id";
    public static final String COLUMN_ID = "column_id";
    /**
     * MIN_COLUMN_ID and KEY_MIN_COLUMN_ID both hold min_column_id, so either constant reaches the
     * same entry. COLUMN_ID, with text column_id, is a separate key from KEY_COLUMN_ID, whose text
     * is big_column_id.
     */
    public static final String MIN_COLUMN_ID = "min_column_id";
    public static final String KEY_MIN_COLUMN_ID = "min_column_id";
    public static final String BIG_COLUMN_UNION_ID = "big_column_unionid";

    public static final String KEY_MIN_COLUMN_UNION_ID = "min_column_unionid";
    public static final String KEY_FID = "fid";
    public static final String HIDE_ACTIONBAR = "hide_actionbar";
    public static final String SHOW_SHARE = "show_share";
    public static final String SHOW_AIO_SHARE = "show_aio_share";
    public static final String SELECTBOOS_EVALUE_ID = "evalue_id";
    public static final String MK_COURSEWARE_TYPE = "courseware_type";
    public static final String MK_COURSEWARE_JSON = "courseware_json";
    public static final String MK_SCENE_TYPE = "key_scene_type";
    public static final String KEY_IS_GRADE_SKIP = "is_grade_skip";
    public static final String MK_FUNCTION_TYPE = "mk_function_type";

    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_CLASSROOM_INDEX = "classroom_index";

    public static final String KEY_FILTER_PROVINCE = "key_filter_province";
    public static final String KEY_FILTER_PROVINCE_NAME = "key_filter_province_name";
    public static final String KEY_FILTER_CITY = "key_filter_city";
    public static final String KEY_FILTER_CITY_NAME = "key_filter_city_name";
    public static final String KEY_FILTER_GRADE = "key_filter_grade";
    public static final String KEY_FILTER_GRADE_NAME = "key_filter_grade_name";

    /**
     * These are int values, not keys, and they share a name prefix with the
     * CONTINUE_JUMP_NEXT_TASK key further down. The comments give -1 as the default and 0 as no
     * jump. No other number has a meaning in this class.
     */
    public static final int CONTINUE_JUMP_NEXT_TASK_DEFAULT = -1; //默认值
    public static final int CONTINUE_JUMP_NEXT_TASK_NO_NEXT = 0 ; //不跳转

    /**
     * The MAIN_INTENT_ ints overlap: FROM_LOGIN and SHOW_SHELF are both 1, and SHOW_HOME and
     * SHOW_SELECT_BOOK are both 0. A bare number therefore cannot say which of a pair was meant,
     * and a FROM_ code and a SHOW_ code only stay apart if they are stored under different keys.
     * Within this class, 3 belongs only to FROM_STUDY_BACK_DETAIL and 4 only to SHOW_DISCOVER.
     */
    public static final int MAIN_INTENT_FROM_LOGIN = 1;
    public static final int MAIN_INTENT_FROM_STUDY_BACK_DETAIL = 3;
    public static final int MAIN_INTENT_SHOW_HOME = 0;
    public static final int MAIN_INTENT_SHOW_SELECT_BOOK = 0;
    public static final int MAIN_INTENT_SHOW_SHELF = 1;
    public static final int MAIN_INTENT_SHOW_MINE = 2;
    public static final int MAIN_INTENT_SHOW_DISCOVER = 4;
    public static final String MAIN_INTENT_FROM_KEY="main_intent_from_key";
    /**
     * These values are camelCase (boxId, bookId, bookName), while most keys are snake_case.
     * Lookups are case-sensitive, so bookId and bookid would be different keys.
     */
    public static final String MAIN_KEY_BOX_ID = "boxId";
    public static final String MAIN_KEY_BOOK_ID = "bookId";
    public static final String MAIN_KEY_BOOK_NAME = "bookName";
    public static final String MAIN_KEY_CONFIG_DATA = "config_data";
    public static final String MAIN_KEY_CONFIG_FIRST = "config_data_first";
    public static final String STUDY_CONTENT_FROM_KEY="studycontent_intent_from_key";
    public static final String MAIN_KEY_FROM_PLAN = "plan";

    public static final String MAIN_KEY_FROM_CHAPTER = "chapter_id";

    public static final String MAIN_KEY_FROM_STUDY = "study";
    public static final String KEY_INTEL_SCAN_RESULT ="key_intel_scan_result";
    public static final String SCAN_RESULT_FLAG_KEY ="scan_result_flag";
    /**
     * The int flags 0 and 1 share the SCAN_RESULT_FLAG prefix with the string key just above.
     * RAZ_RESULT_FLAG_VALUE further down is 2, so all three flag values are distinct.
     */
    public static final int SCAN_RESULT_FLAG_VALUE_CAMERA = 0;
    public static final int SCAN_RESULT_FLAG_VALUE_QUESTION = 1;
    /**
     * The three values here begin with san_result. That text differs from scan_result_flag above,
     * so these keys never collide with it.
     */
    public static final String SCAN_RESULT_KEY ="san_result";
    public static final String SCAN_RESULT_KEY_FOR_FROM ="san_result_for_from";
    public static final String SCAN_RESULT_KEY_FOR_WEB ="san_result_for_web";
    public static final String WEB_CHANGE_TITLE ="web_change_title";
    public static final String SP_KEY_CHINA_AREA_CONFIG ="sp_key_china_area_config";
    public static final String RED_NOSE_LAYERUNION_ID ="red_nose_layerUnionId";
    public static final String RED_NOSE_PLAYLISTUNION_ID ="red_nose_playListUnionId";
    public static final String RED_NOSE_VERSION ="red_nose_version";
    public static final String RED_NOSE_AGE="red_nose_age";
    public static final String RED_NOSE_SOURCE="red_nose_source";
    public static final String KEY_INTEL_FILE_PATH="key_intel_file_path";
    public static final String KEY_GRADE_LEADS_BEAN="grade_leads_Bean";
    public static final String STUDY_COMPOSITION_UNIONID="key_composition_unionId";
    public static final String KEY_INTEL_VIDEO_MODE_TYPE="key_intel_video_mode_type";
    public static final String KEY_COCOS_VIEW_MODE="cocos_view_mode";
    /**
     * This has the same text as MK_KEY_FROM near the top, so both constants address a single
     * entry.
     */
    public static final String KEY_FROM="key_from";
    public static final String KEY_INTEL_CAMERA_DIALOG_SHOW="key_intel_camera_dialog_show";
    public static final String KEY_INTEL_CAMERA_VIDEO_HELP_SHOW="key_intel_camera_video_help_show";
    public static final String KEY_IS_NEW_GIFT="key_is_new_gift";
    public static final String STUDY_CAMERA_NAME ="key_camera_name";
    public static final String STUDY_CAMERA_SINGLE_TILE ="key_camera_single_tile";

    public static final String WEB_URL_LOAD_KEY ="web_url_load_key";

    public static final String STUDY_COMPOSITION ="key_composition";

    public static final String STUDY_COMPOSITION_TYPE ="key_composition_type";

    public static final String STUDY_SHOW_COMPOSITION ="key_composition_show";

    public static final String MK_IS_DISNEY ="key_is_disney";

    public static final String MK_IS_HiDDEN_BACK_ICON ="key_is_hidden_back_icon";

    public static final String KEY_VIDEO_TYPE="video_type";
    //辅导老师跳转参数
    public static final String AITEACHER_KEY_FROM="from";

    public static final String APP_START_FROM="app_from";
    public static final String APP_START_FROM_PUSH="app_from_push";


    public static final String WEB_RAZ_COLUMN_INFO_KEY="web_raz_column_info_key";

    public static final String WEB_RAZ_COLUMN_INFO_KEY_ID="web_raz_column_info_key_id";

    public static final String DISCOVER_LABEL_ID="label_id";
    public static final String DISCOVER_TITLE="label_title";


    public static final String KEY_HOT_SOURCE_BEAN="key_hot_source_bean";

    public static final String KEY_IS_FROM_SCHEMA = "key_is_from_schema";


    public static final String NOTIFICATION_IS_SHOW_TRIPS = "notification_is_show_trips";

    public static final String SHOW_UPLOAD_LOG = "show_upload_log";


    public static final String MK_IS_RECOMMEND="mk_is_recommend";
    //xtplayer展示类型
    public static final String XT_PLAYER_VIEW_TYPE="xt_player_view_type";
    //xtplayer拉取数据来源
    public static final String XT_HAS_ALBUM_DATA="xt_has_album_data";
    /**
     * The three view types are the consecutive ints 0, 1 and 2. They are plain numbers, while
     * XT_PLAYER_VIEW_TYPE above is the String key with the matching name.
     */
    public static final int XT_VIEW_TYPE_LIST = 0;
    public static final int XT_VIEW_TYPE_PLAYER = 1;
    public static final int XT_VIEW_TYPE_NOTIFICATION = 2;
    public static final String XT_PLAYER_INDEX="xt_player_index";
    //mk系列的is_child_book标志
    public static final String MK_IS_CHILD_BOOK="mk_is_child_book";
    //APP升级标识
    public static final String POPUP_TYPE_UPDATE_NO_STAR="1";
    /**
     * The popup codes exist in two forms: POPUP_TYPE_UPDATE_NO_STAR and POPUP_TYPE_UPDATE_STAR are
     * the Strings "1" and "2", while POPUP_TYPE_UPDATE and POPUP_TYPE_PROCESS are the ints 1 and
     * 2. A boxed int never equals a String through equals, so a comparison only works between
     * values of the same type.
     */
    public static final String POPUP_TYPE_UPDATE_STAR="2";
    public static final String NEW_VERSION="new_version";
    public static final int POPUP_TYPE_UPDATE = 1;
    public static final int POPUP_TYPE_PROCESS = 2;
    public static final String MK_PAGE_TYPE="mk_page_type";
    public static final String MK_KEY_PARENT_UNION_ID="key_parent_unionid";
    public static final String REWAKE_BACK="rewake_back";

    /**
     * The COURSE_PDF_ values, such as unionid_bean and pdf_second, share no common prefix, so only
     * the exact text keeps them distinct from other keys.
     */
    public static final String COURSE_PDF_UNIONID_BEAN = "unionid_bean";

    public static final String COURSE_PDF_SECOND_DATA = "pdf_second";
    public static final String COURSE_PDF_THREE_DATA = "pdf_three";
    public static final String COURSE_PDF_FOUR_DATA = "pdf_four";

    //评测路径
    public static final String EVALUATION_RESULT_FILE_KEY = "evaluation_result_file_key";
    //评测路径ID
    public static final String EVALUATION_RESULT_FILE_ID_KEY = "evaluation_result_file_id_key";
    //RAZ测试结果
    public static final int RAZ_RESULT_FLAG_VALUE = 2;
    /**
     * These two keys hold plain snake_case text. The int RAZ_RESULT_FLAG_VALUE just above is a
     * flag value, not a key.
     */
    public static final String RAZ_RESULT_LIST_ID_KEY = "raz_result_list_id";
    public static final String RAZ_RESULT_TARGET_ID_KEY = "raz_result_target_id";
    /**
     * Unlike the keys around it, this is Chinese message text. Editing it changes wording wherever
     * it is shown or compared, not a lookup key.
     */
    public static final String DATA_EMPTY = "数据为空";

    public static final String KEY_SCREEN_TYPE = "screen_type";
    //完善个人信息
    public static final String MAIN_TO_PERFECT_MESSAGE_USER = "perfect_message_user_info";

    /**
     * These four keys use their own upper-case constant name as their text, unlike the lowercase
     * keys elsewhere. Case matters in matching, so the text must be copied exactly.
     */
    public static final  String  NEED_JUMP_LOGIN = "NEED_JUMP_LOGIN";

    public static final  String  IS_LOGIN_CONTINUE_JUMP = "IS_LOGIN_CONTINUE_JUMP";

    public static final  String  CONTINUE_JUMP_NEXT_TASK = "CONTINUE_JUMP_NEXT_TASK";

    public static final  String  CONTINUE_JUMP_NEXT_PAGE = "CONTINUE_JUMP_NEXT_PAGE";

    public static final  String  WEB_URL_TITLE_KEY = "web_url_title_key";
    //为了与h5交互传入图片地址
    public static final  String  WEB_IMG_KEY = "web_url_img_key";

    public static final  String  WEB_URL_IS_ADD_SOURCE_ID = "web_url_is_add_sourceid";
    //校验登陆
    public static final  String  LOGIN_USER_ROLE_CHECK = "login_user_role_check";

    public static final  String  WEB_FROM_PAGE = "web_from_page";
//完善信息
    public static final String PERFECT_PERSIONAL_MESSAGE_CHOSE="请选择";

    public static final String MK_IS_USE_RESOURCE_ID ="key_is_use_resource_id";

    /**
     * The MARKET_GOODS_ keys also use their upper-case constant name as their text, so they cannot
     * clash with any lowercase key in this class.
     */
    public static  final  String MARKET_GOODS_SPU_ID="MARKET_GOODS_SPU_ID";

    public static  final  String MARKET_GOODS_DETAILS="MARKET_GOODS_DETAILS";

    public static  final  String MARKET_GOODS_CONFIRM="MARKET_GOODS_CONFIRM";

    /**
     * Fields declared in an annotation type are implicitly public static final, so each request
     * code is a compile-time constant. The annotation type itself has no access modifier, so it
     * can be named only from within com.garrora.publish.common.config.
     */
    @interface REQUEST_CODE{
        /**
         * 0x01 is decimal 1 and 0x65 is decimal 101. Because the two codes differ, each can be
         * matched on its own.
         */
        int REQUEST_CODE_COMMON_REFRESH_WEB = 0x01;
        int REQUEST_CODE_MARKET_GOODS_DETAILS_ADD_CART = 0x65;
    }

}
