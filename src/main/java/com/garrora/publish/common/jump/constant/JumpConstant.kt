/*
 * Holds the link prefix, route paths and key names used by jump links; every member is a
 * compile-time constant, so Kotlin inlines it where used and callers must be rebuilt after a
 * change.
 */
package com.garrora.publish.common.jump.constant

/**
 * Paths are plain strings starting with '/', grouped into 100xx, 200xx and 300xx series plus
 * "/main"; every value is distinct, and new ones should stay so to keep routes apart.
 */
object JumpConstant {
    /**
     * Its scheme is one listed in JumpUtil.schemeList, so links built on it pass checkScheme.
     */
    const val PB_SCHEME: String = "xueersi://com.garrora.publish.book"

    /**
     * JumpUtil.parseUrl copies Uri.path into the bean, so a link such as PB_SCHEME + MAIN_PAGE
     * yields path "/main" there.
     */
    const val MAIN_PAGE: String = "/main"  // 主页

    const val H5_PAGE: String = "/10001"  // H5页面

    const val VIDEO_LIST_PAGE: String = "/10002"  // 视频列表页面

    const val SETTING_PAGE: String = "/10003"  // 设置页面

    const val ADDRESS_LIST_PAGE: String = "/10004"  // 地址列表页面

    const val SHOP_PAGE: String = "/10005"  // 商城页面

    const val STUDY_PAGE: String = "/10006"  // 学习页面

    /**
     * HOME_PAGE and MAIN_PAGE are separate values despite their similar comments.
     */
    const val HOME_PAGE: String = "/10007"  // 首页

    const val SEARCH_HOME: String = "/10008"  // 搜索首页

    const val SHOP_DETAIL_PAGE: String = "/10009"  // 商品详情页面

    const val SELECT_BOOK_PAGE: String = "/10010"  // 同步学选择课本页面

    const val BOOK_CLASSIFY_PAGE: String = "/10011"  // 课外分级阅读页面

    const val LOGIN_PAGE: String = "/10012"  // 登录页面

    const val INTELLIGENCE_CAMERA_PAGE: String = "/10013"  // 智能对话相机页面

    const val INTELLIGENCE_ACTIVATE_PAGE: String = "/10014"  // 智能对话激活页面

    const val MY_PAGE: String = "/10015"  // 我的页面

    const val COURSE_SCAN_RESULT: String = "/10016"  // 课件扫描结果页面

    const val SELECT_BOOK: String = "/10017"  // 选择课本页面

    const val USER_INFO: String = "/10018"  // 用户信息页面

    const val MAIN_DISCOVER_PAGE: String = "/10019"  // 发现页面

    const val FAKE_LIVE_PAGE: String = "/10020"

    const val GOODS_DIALOG: String = "/10021"  // 商品弹框

    const val HOME_RECOMMEND_POSITION: String = "/10022"  // 首页推荐位

    const val WX_MINI_PROGRAM: String = "/10023"  // 微信小程序

    const val BOOK_PDF_PREVIEW: String = "/10024"  // mars pdf预览

    const val VIDEO_PLAY_PAGE: String = "/10026"  // 视频播放页

    const val INTELLIGENCE_CORRECT_PAGE: String = "/10027"  // 智能批改页


    // -------------stone跳转--------------------
    const val KEY_TOURIST: String = "tourist_requestCode"
    /**
     * Unlike the paths above, these are key names and a value, not routes.
     */
    const val KEY_TOURIST_CONTEXT: String = "tourist_context"
    /**
     * The only Int member; every other one is a String.
     */
    const val KEY_TOURIST_REQUEST_CODE_VALUE: Int = -1

    // 首页发现页key
    const val KEY_CENTER_NEED_SHOW_ANIM: String = "key_center_need_show_anim"

    // 关注页
    const val ATTENTION: String = "/20006"

    // 学习内容详情页
    const val STUDY_CONTENT_DETAIL: String = "/20002"

    // RazEva界面
    const val RAZ_EVA: String = "/20010"

    // 儿歌界面
    const val DISNEY_AUDIO_PLAYER_PAGE: String = "/20013"

    // 随身学界面
    const val LOOSE_LEAF_PAGE: String = "/20019"

    // 单词应用界面
    const val WORD_APP_PAGE: String = "/20020"

    // 拍照学界面
    const val SCAN_LEARN: String = "/20021"

    // 打开教材
    const val OPEN_BOOK: String = "/20022"

    // 拍照学独立项目
    const val SCAN_LEARN_XS: String = "/20023"

    // 智能AI练习对话
    const val XS_BOOK_AI_QA: String = "/30002"

    // 智能AI速答
    const val XS_BOOK_QUICK_QA: String = "/30003"

    // 智能口算模考
    const val XS_BOOK_SPOKEN_MOCK: String = "/30001"

    // 听力
    const val LISTENING_XS: String = "/20024"

    // 拍照校正
    const val XS_BOOK_CAMERA_CORRECT = "/30004"

    // Raz 章节详情
    const val RAZ_CHAPTER_DETAIL = "/20015"

    // 银河系 跳转阅读树详情
    const val READ_TREE_CHAPTER_DETAIL = "/20018"
}
