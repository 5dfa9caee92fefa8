package com.garrora.publish.common.config;

/**
 * Has only static constants and the implicit public constructor; nothing reads or writes instance
 * state.
 */
public class RouterConfig {

    /**
     * 订阅消息管理页面
     */
    public static final String MAIN_USER_MSG_SUB_LIST = "/user/MsgSubActivity";

    /**
     * 订阅消息频道列表页面
     */
    public static final String MAIN_USER_MSG_CHANNEL_LIST = "/user/MsgChannelActivity";

    /**
     * 用户反馈页面
     */
    public static final String MAIN_USER_MSG_FEED_BACK = "/user/UserFeedBackActivity";

    /**
     * 切换环境页面
     */
    public static final String MAIN_USER_CHANGE_ENV  = "/user/ChangeEnvActivity";

    /**
     * Shares the /user group with the pages above although its class name ends in DialogActivity.
     */
    public static final String MAIN_PERFECT_MESSAGE = "/user/PerfectPersonalInformationDialogActivity";

    /**
     * Lives in the bookcommon group, alongside the web view pages further down, rather than in the
     * user or app group.
     */
    public static final String COMMON_UPDATE_PAGE = "/bookcommon/UpdateDialogActivity";

    /**
     * The two /app entries here and FLUTTER_TEST_PAGE are the only keys in the app group.
     */
    public static final String LAUNCH_LAUNCHER = "/app/LauncherActivity";

    public static final String MAIN_MAIN = "/app/MainActivity";

    /**
     * 低版本毛坯页公用教材页面
     */
    public static final String MK_LOW_AGE_XT_BOOK = "/mk/XtBookActivity";

    /**
     * 低版本毛坯页红鼻子小猴教材页面
     */
    public static final String MK_RED_NOSE_BOOK = "/mk/RedNoseActivity";

    /**
     * 读书树
     */
    public static final String MK_REAING_TREE_LIST = "/mk/ReadingTreeListActivity";
    /**
     * Detail page of the reading-tree group; it shares the REAING spelling of the list key, so
     * searches for these constants need that spelling.
     */
    public static final String MK_REAING_TREE_DETAILS = "/mk/ReadingTreeDetailsActivity";
    public static final String MK_REAING_TREE_CHAR_CARD = "/mk/CharCardActivity";

    /**
     * 低版本毛坯页跟读/朗读页面
     */
    public static final String MK_CLASSROOM = "/mk/ClassroomActivity";
    /**
     * Same mk group as MK_CLASSROOM; the two differ only by the Vertical suffix, so choosing
     * between them selects a separate page class.
     */
    public static final String MK_CLASSROOM_VERTICAL = "/mk/ClassroomVerticalActivity";

    /**
     * 迪士尼
     */
    public static final String MK_DISNEY_LIST = "/mk/DisneyMapActivity";
    public static final String DISNEY_AUDIO_PLAYER = "/mk/DisneyAudioActivity";
    /**
     * Sits under the Disney heading but its path names a custom-theme audio page, distinct from
     * DISNEY_AUDIO_PLAYER.
     */
    public static final String CUSTOM_THEME_AUDIO_PLAYER = "/mk/CustomThemeAudioActivity";
    public static final String DISNEY_CLASSROOM = "/mk/DisneyClassRoomActivity";


    /**
     * 低版本毛坯页单词银行
     */
    public static final String MK_WORD_BANK = "/mk/WordBankActivity";

    /**
     * leap家长端-活动页面
     */
    public static final String MK_LEAP_GIFT_CHAPTER_LIST = "/mk/BookLeapGiftActivity";

    /**
     * leap家长端-动漫页面
     */
    public static final String MK_LEAP_ANIM_CHAPTER_LIST = "/mk/BookLeapAnimActivity";

    /**
     * leap家长端-课本
     */
    public static final String MK_LEAP_CHAPTER_LIST = "/mk/LeapBookChapterListActivity";

    /**
     * leap家长端-讲座
     */
    public static final String MK_LEAP_LECTURE_LIST = "/mk/LeapLectureDetailActivity";

    /**
     * 兔小贝轻课测试页
     */
    public static final String MK_COURSE_TEST = "/mk/CoursetTestActivity";
    public static final String MK_COURSE_SCAN = "/mk/CourseScanActivity";

    /**
     * Four web view keys follow: COMMON_ and NEW_COMMON_ each come in a DsWebView and a
     * HorizontalWebView form, so a caller picks both generation and orientation by constant.
     */
    public static final String COMMON_DSWEB_URL = "/bookcommon/DsWebViewActivity";

    public static final String COMMON_HDSWEB_URL = "/bookcommon/HorizontalWebViewActivity";

    public static final String NEW_COMMON_DSWEB_URL = "/bookcommon/NewDsWebViewActivity";

    public static final String NEW_COMMON_HDSWEB_URL = "/bookcommon/NewHorizontalWebViewActivity";

    /**
     * Test link page kept in the bookcommon group next to the web views.
     */
    public static final String COMMON_TEST_WEB_URL = "/bookcommon/WebTestLinkActivity";
    /**
     * 内购测试页面
     */
    public static final String COMMON_TEST_PAY = "/bookcommon/PayTestActivity";

    public static final String FLUTTER_TEST_PAGE = "/app/FlutterTestActivity";


    /**
     * 拼读评测页面
     */
    public static final String XPP_VIDEO_SERVICE = "/xpp/MarketIntelServiceImpl";
    /**
     * Unlike XPP_VIDEO_SERVICE just above, which points at a name ending in ServiceImpl, this and
     * the following xpp keys name Activity classes.
     */
    public static final String XPP_VIDEO_EXAMPLE = "/xpp/IntelVideoExampleActivity";
    public static final String XPP_VIDEO_HELP = "/xpp/IntelVideoHelpActivity";
    public static final String XPP_VIDEO_RESULT = "/xpp/AiStudyPlusVideoActivity";
    public static final String XPP_COURSE_VIDEO_PLAY = "/xpp/MidplateVideoPlayActivity";
    /**
     * The _OLD key names a different class from XPP_COURSE_VIDEO_PLAY, so the two are separate
     * keys.
     */
    public static final String XPP_COURSE_VIDEO_PLAY_OLD = "/xpp/ZPBookVideoPlayActivity";

    /**
     * 新的帧 二轮
     */
    public static final String MK_MOBI_AIDS_WORKS = "/mk/MobiAdisWorksActivity";
    public static final String MK_MOBI_AIDS_WORK_WEB = "/mk/MobiAidsWorksWebActivity";
    public static final String MK_MOBI_AIDS_DETAIL = "/mk/MobiAidsDetailActivity";
    public static final String MK_RAZ_EVALUATING = "/mk/RAZEvaluatingActivity";
    public static final String MK_MOBI_READ_LIST = "/mk/MobiReadListActivity";
    public static final String MK_MOBI_READ_DETAIL = "/mk/MobiReadDetailActivity";
    public static final String MK_LIKEREAD_DETAIL = "/mk/LikeReadDetailActivity";
    public static final String MK_LIKEREAD_EMPTY = "/mk/LikeReadEmptyActivity";
    public static final String MK_VIDEO_TEST = "/mk/MonkeyVideoTestActivity";
    /**
     * Raz variant of the classroom page, separate from MK_CLASSROOM and MK_CLASSROOM_VERTICAL.
     */
    public static final String MK_CLASSROOM_RAZ = "/mk/ClassroomRazActivity";

    /**
     * RAZ chapter list, search list and detail share the mk group; the online dictionary keys are
     * interleaved between them.
     */
    public static final String MK_RAZ_CHAPTER_LIST = "/mk/RazChapterListActivity";
    public static final String MK_RAZ_CHAPTER_SEARCH_LIST = "/mk/RazChapterSearchListActivity";
    public static final String MK_ONLINE_DICTIONARY = "/mk/OnLineDictionaryActivity";

    public static final String MK_RAZ_CHAPTER_DETAIL = "/mk/RazChapterDetailActivity";

    public static final String MK_ONLINE_DICTIONARY_DETAIL = "/mk/OnLineDictionaryDetailActivity";
    public static final String MK_BOOK_ATTENTION_LIST = "/mk/BookAttentionListActivity";
    public static final String MK_BOOK_READ_LIST = "/mk/BookReadListActivity";

    /**
     * 二轮教材
     */
    public static final String MK_BOOK_LIST = "/mk/BookListActivity";
    public static final String MK_BOOK_SEARCH = "/mk/BookSearchActivity";
    /**
     * Shares the class name BookSearchActivity with MK_BOOK_SEARCH but sits in the search group,
     * so the two strings are distinct keys.
     */
    public static final String MAIN_SEARCH = "/search/BookSearchActivity";
    public static final String MAIN_SEARCH_FILTER = "/search/BookSearchFilterActivity";

    /**
     * 书架运营弹窗
     */
    public static final String COURSE_OPERATION = "/course/ShelfOpDialogActivity";

    /**
     * Four PDF browse-and-download keys with class names numbered First to Four; the constant
     * names run PDF, SECOND, THREE, FOUR.
     */
    public static final String COURSE_PDF = "/course/PdfBrowseAndDownLoadFirstActivity";
    public static final String COURSE_PDF_SECOND = "/course/PdfBrowseAndDownLoadSecondActivity";
    public static final String COURSE_PDF_THREE = "/course/PdfBrowseAndDownLoadThreeActivity";
    public static final String COURSE_PDF_FOUR = "/course/PdfBrowseAndDownLoadFourActivity";

    /**
     * 学习轨迹
     */
    public static final String WATCH_HISTORY = "/course/watchhistory/BookWatchHistoryActivity";
    /**
     * WATCH_HISTORY above uses a three-segment path, /course/watchhistory/..., while this key
     * keeps the two-segment form.
     */
    public static final String MAIN_STUDYTRACK = "/course/StudyTrackActivity";

    /**
     * 拍续学
     */
    public static final String COURSE_CAMERA = "/course/BookCameraXActivity";
    /**
     * COURSE_CAMERA names a CameraX class and this one names BookCameraActivity; the NEW suffix is
     * on the constant, not on the class name.
     */
    public static final String COURSE_CAMERA_NEW = "/course/BookCameraActivity";
    public static final String COURSE_CAMERA_LOADING = "/course/BookCameraLoadingActivity";
    /**
     * Result page of the camera flow, in the same course group as the loading page.
     */
    public static final String COURSE_EVALUATION_RESULT = "/course/BookEvaluationResultActivity";

    /**
     * 播放服务
     */
    public static final String EXO_PLAYER_SERVICE = "/exo/PlayerServiceActivity";


    /**
     * 拍读卡或者点读卡结果页(新版旧版合并的页面)
     */
    public static final String COURSE_SCAN_RESULT_NEW = "/course/BookScanResultMainActivity";

    /**
     * Audio list page next to COURSE_SCAN_RESULT_NEW in the course group.
     */
    public static final String COURSE_SCAN_AUDIO_LIST = "/course/BookScanResultAudioListActivity";

    /**
     * 点读卡结果页(老版本展示模块)
     */
    public static final String COURSE_SCAN = "/course/BookScanActivity";

    public static final String COURSE_FAVOURITE_RESULT = "/course/BookFavouriteActivity";

    /**
     * 试卷首页
     */
    public static final String TEST_PAPER_INDEX = "/paper/TestPaperIndexActivity";

    /**
     * Course-group study content key; the two keys below use the bookstudy group, and all three
     * end in _URL although they hold paths, not web addresses.
     */
    public static final String STUDYCONTENT_URL = "/course/StudyContentActivity";

    public static final String STUDYCONTENTNEWOP_URL = "/bookstudy/StudyContentOperationDetailActivity";
    public static final String STUDYCONTENTNEW_URL = "/bookstudy/StudyContentDetailActivity";

    public static final String COURSE_PDF_SCAN = "/course/PdfScanActivity";

    /**
     * 轻课定制页面
     */
    public static final String COURSE_AI_TEACHER = "/course/AiTeacherActivity";
    /**
     * Batch record page, placed after the AI teacher key in the course group.
     */
    public static final String BATCH_RECORD = "/course/BookBatchRecordActivity";

    /**
     * 听课历史 - 展示听课数据
     */
    public static final String STUDY_REPORT = "/course/studyreport/StudyReportActivity";



    //年级地区展示页
    public static final String HOME_SHOW_GRADE_AREA_PAGE = "/bookhome/ShowGradeAreaActivity";


    /**
     * 侦测模式相关Activity
     */
    public static final String INTELLIGENCE_ANSWER_RECORD = "/intelligence/CameraAnswerRecordActivity";
    /**
     * The intelligence keys share one group; INTELLIGENCE_ANSWER_RECORD above and
     * STUDY_CORRECT_RECORD below both end in CameraAnswerRecordActivity but differ in group, so
     * they are distinct paths.
     */
    public static final String INTELLIGENCE_CAMERA_PAGE = "/intelligence/IntelligenceCameraActivity";
    public static final String INTELLIGENCE_CROP_IMAGE_PAGE = "/intelligence/IntelligenceCropImageActivity";
    public static final String INTELLIGENCE_VIDEO_GUIDANCE_PAGE = "/intelligence/IntelVideoGuidanceActivity";
    public static final String INTELLIGENCE_H5_RESULT_PAGE = "/intelligence/IntelligenceH5ResultActivity";

    /**
     * Business page in the intelligence group whose class name marks it as transparent.
     */
    public static final String INTELLIGENCE_BUSINESS_PAGE = "/intelligence/CommonTransparentBusinessActivity";

    /**
     * 拍续学纠错记录
     */
    public static final String STUDY_CORRECT_RECORD = "/bookstudy/CameraAnswerRecordActivity";
    /**
     * 相机加载页和拍照页新版
     */
    public static final String MAIN_REWAKE = "/user/BookRewakeActivity";

    /**
     * The rewake pages sit in the user group, not the course group used by the other camera keys.
     */
    public static final String MAIN_REWAKE_CAMERA = "/user/BookRewakeCameraActivity";

    public static final String MAIN_ALREADY_REWAKE = "/user/BookAlreadyRewakeActivity";

    /**
     * 散页
     */
    public static final String LOOSE_LEAF_URL = "/bookstudy/LooseLeafActivity";

    /**
     * 新手引导
     */
    @Deprecated
    public static final String  MAIN_NEW_GUIDE = "/user/BookNewGuideActivity";

    /**
     * 用户信息编辑
     */
    public static final String MAIN_USERINFO_EDIT = "/user/BookUserInfoEditActivity";
    //头像裁剪
    public static final String MAIN_USERINFO_AVATAR_CLIP = "/user/BookUserInfoAvatarClipActivity";
    //头像拍照
    public static final String MAIN_USERINFO_AVATAR_PHOTO = "/user/BookUserInfoAvatarCameraActivity";


    /**
     * 登录
     */
    public static final String LOGIN_LOGIN = "/user/LoginActivity";
    /**
     * 关于
     */
    public static final String MAIN_ABOUT = "/user/BookAboutActivity";
    /**
     * From here the constants mix groups: user, market and Flutter-backed user pages sit together
     * under the About heading.
     */
    public static final String MAIN_ABOUT_ME = "/user/BookAboutMeActivity";
    /**
     * Uses the market group and, unlike most keys, a final segment that does not end in Activity.
     */
    public static final String MAIN_SELECT_BOOK_QUESTIONS = "/market/SelectBookQuestions";
    public static final String MAIN_FLUTTER_SETTING = "/user/FlutterSettingActivity";
    public static final String MAIN_FLUTTER_ADDRESS = "/user/FlutterAddressActivity";
    //修复工具
    public static final String MAIN_FIX_TOOLS = "/user/BookFixToolsActivity";
    //评测准确度设置
    public static final String EVAL_ACCURACY = "/eval/EvalAccuracySetActivity";

    //湘少答案和试题前端测试页面
    public static final String MAIN_SITE_FIRST = "/user/BookSiteFirstActivity";
    /**
     * Second and third site test pages complete the set started by MAIN_SITE_FIRST.
     */
    public static final String MAIN_SITE_SECOND = "/user/BookSiteSecondActivity";
    public static final String MAIN_SITE_THIRD = "/user/BookSiteThirdActivity";

    /**
     * 虚拟体验
     */
    public static final String FAKE_LIVE_ACT = "/live/FakeLiveActivity";

    //身份角色
    //双角色过渡页面
    public static final String MAIN_USER_ROLE_FIRST_CHECK = "/shelf/UserRoleCheckFirstActivity";
    //双角色选择页面
    public static final String MAIN_USER_ROLE_CHECK = "/shelf/UserRoleCheckActivity";


    /**
     * ******************************集采流程***********************
     */
    public static final String MARKET_DETAILS = "/selectBook/GoodsDetailActivity";

    /**
     * Another key naming a ServiceImpl rather than an Activity, in the selectBook group shared
     * with the goods pages.
     */
    public static final String MARKET_GOODS_SERVICE = "/selectBook/MarketGoodsServiceImpl";

    public static final String MARKET_GOODS_INFO = "/selectBook/GoodsInfoActivity" ;

    public static final String MARKET_FLUTTER_CLASSIFY = "/selectBook/FlutterClassifyActivity";

    /**
     * 测试页面
     */
    public static final String TestViewModelActivity = "/login/TestViewModelActivity";
    /**
     * These test keys break the upper-case naming used elsewhere; each constant name matches the
     * class name in its path.
     */
    public static final String TestViewModelActivity2 = "/login/TestViewModelActivity2";


    //教材管理
    public static final String COURSE_BOOK_MANAGER = "/course/BookManagerActivity";
    //已删除教材管理
    public static final String COURSE_BOOK_DELETE_MANAGER = "/course/BookDeletedManagerActivity";


    //发现
    public static final String COURSE_DISCOVER = "/discover/DiscoverActivity";
    /**
     * Feed page of the discover group.
     */
    public static final String COURSE_DISCOVER_FEED = "/discover/DiscoverFeedActivity";



    //客户端 scheme 页面
    public static final String XS_BOOK_AI_QA = "ssw://client/bookAiQa";
    public static final String XS_BOOK_QUICK_QA = "ssw://client/bookQuickQa";
    public static final String XS_BOOK_SPOKEN_MOCK = "ssw://client/bookKetHome";

    /**
     * Flutter knowledge page back in the course group after the scheme keys.
     */
    public static final String FLUTTER_KNOWLEDGE = "/course/FlutterKnowledgeActivity";

    //游戏模块测试页面
    public static final String YJM_TEST_ACTIVITY = "/yjm/YjmTestActivity";
    /**
     * 课堂等级定义
     */
    public static final int LOW_LEVEL = 100;
    /**
     * Levels are plain ints: LOW_LEVEL is 100, MIDDLE_LEVEL 10 and HIGH_LEVEL 1, so a higher level
     * by name has a smaller number, and comparing with < or > reverses the order of the names.
     */
    public static final int MIDDLE_LEVEL = 10;
    public static final int HIGH_LEVEL = 1;

    /**
     * WEB_LEVEL is 9, numerically between HIGH_LEVEL 1 and MIDDLE_LEVEL 10.
     */
    public static final int WEB_LEVEL = 9;



    /**
     * CLASSROOM_LEVEL is 11, just above MIDDLE_LEVEL; all five level values are distinct, so each
     * can be matched exactly.
     */
    public static final int CLASSROOM_LEVEL = 11;
}
