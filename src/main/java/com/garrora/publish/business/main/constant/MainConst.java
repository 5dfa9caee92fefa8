/*
 * Holds shared keys, codes and string values for the main module: preference and extra keys, page
 * and message types, activation and card-type codes, order-status strings, and login and tourist
 * result codes. It has no methods or state of its own beyond these static fields. Code in other
 * classes compares against these values, as the nickname editor does with MAIN_USERINFO_NICKNAME.
 */
package com.garrora.publish.business.main.constant;

public class MainConst {

    /**
     * These five are not final, so any code can reassign them, and they are not compile-time
     * constants, so they cannot serve as switch case labels.
     */
    public static String USER_INFO = "user_info";
    public static String RED_DOT = "red_dot";
    public static String LEARN_REPORT = "learn_report";
    public static String USER_STATUS = "user_status";
    public static String DEFAULT_TEXT = "default_text";

    public static final String SETTING_USER_GUIDE = "user_guide_20230523";

    public static final String SETTING_NEW_USER_GIFT = "new_user_gift_20230825";
    public static final String SETTING_INTEREST_TAG = "interest_tag_20221210";
    /**
     * 添加微信小程序 id
     */
    public static final String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";

    /**
     * 书城小车页面
     */
    public static final String MAIN_SHOP_CAR = "https://dev-bookh5.example/web_ta_store/#/cart";

    //书城商品详情页
    public static final String MAIN_SHOP_DETAILS = "https://dev-bookh5.example/web_ta_store/#/goodDetails";

    /**
     * Extra key under which the nickname editor returns the confirmed name with RESULT_OK, so the
     * reader of the result must use the same key.
     */
    public static final String MAIN_USERINFO_NICKNAME = "nickname";

    /**
     * 跳转页面的类型 1 微信小程序
     */
    public static final int LINK_TYPE_WX_CHART = 1;
    /**
     * 跳转页面的类型 2 H5
     */
    public static final int LINK_TYPE_H5 = 2;


    public static final int XS_SPOKEN_TEST = 11;
    public static final int CARD_TYPE_RED_NOSE = 12;
    public static final int CARD_TYPE_RED_NOSE_CHAPTER = 13;

    /**
     * 弹窗状态
     */
    public static final int ACTIVATION_POP = 1;

    public static final int BUBBLE_NOT_SHOW_TIMES = 2;
    public static final String BUBBLE_TIMES = "bubble_times";

    /**
     * 默认消息
     */
    public static final int MSG_TYPE_DEFAULT = 0;
    /**
     * 文本消息
     */
    public static final int MSG_TYPE_TEXT = 1;
    /**
     * 图片消息
     */
    public static final int MSG_TYPE_IMAGE = 2;
    /**
     * This shares the value 2 with MSG_TYPE_IMAGE, so a check by value cannot tell the two apart
     * and a switch cannot list both as cases.
     */
    public static final int MSG_TYPE_SUPPORT = 2;

    /**
     * 默认状态
     */
    public static final int USER_TYPE_DIALOG_CLOSE = 0;
    /**
     * 学生ID
     */
    public static final int USER_TYPE_STUDENT = 1;
    /**
     * 家长ID
     */
    public static final int USER_TYPE_PARENT = 2;


    /**
     * 加载中
     */
    public static final int PAGE_STATUS_LOADING = 0;
    /**
     * 加载成功
     */
    public static final int PAGE_STATUS_SUCCESS = 1;
    /**
     * 加载失败
     */
    public static final int PAGE_STATUS_ERROR = 2;

    /**
     * Values are in milliseconds: 60000 is one minute and 120000 is two.
     */
    public static final int TIME_MINUTE = 60000;
    public static final int TIME_MINUTE_2 = 120000;
    public static final int BOOK_AUTO_FIVE = 3000;


    /***** 设备类型区分 *****/
    public static final int DEVICE_TYPE_ANDROID = 2;

    /**
     * The three values are distinct, so a caller matching a returned value can tell the three
     * sources apart.
     */
    public static final int RETURN_FROM_BOOK_ORDER = 131;
    public static final int RETURN_FROM_USER_INFO_EDIT = 132;
    public static final int RETURN_FROM_MAILS = 133;

    //埋点事件
    public static final String MAIN_STUDY_MATERIAL_CLICK_EVENT_ID = "click_learning_materials";
    public static final String MAIN_STUDY_MATERIAL_CLICK_EVENT_NAME = "我的-学习资料入口-click";
    public static final String MAIN_STUDY_MATERIAL_CLICK_EVENT_SOURCE = "my_page";
    //点击切换学生身份
    public static final String MY_PAGE_USER_ROLE_CHANGE_HAD_CLICK = "my_page_user_role_change_had_click";
    //点击家长中心
    public static final String MY_PAGE_PARENT_CENTER_HAD_CLICK = "my_page_parent_center_had_click";

    /***********************我的激活相关参数-start**********************************/
    //无需走签署合同流程，直接激活
    public static final String MY_ACTIVATE_NEED_SIGN_CONTRACT_NO = "0";
    //需要走签署合同流程
    public static final String MY_ACTIVATE_NEED_SIGN_CONTRACT_YES = "1";
    //已经签署合同
    public static final int MY_ACTIVATE_ALREADY_SIGN_CONTRACT_YES = 1;
    //未签署合同
    public static final int MY_ACTIVATE_ALREADY_SIGN_CONTRACT_NO = 0;


    //需要激活的中心卡片类型
    public static final int MY_ACTIVATE_CENTRAL_CARD_TYPE_DEFAULT = 0;
    /**
     * This shares the value 10 with MY_ACTIVATE_SELF_CARD_TYPE_XT, so a card type has to be read
     * together with whether it is a central or a self-managed card.
     */
    public static final int MY_ACTIVATE_CENTRAL_CARD_TYPE_LEAP = 10;

    //需要激活的中--业务和平台
    //平台
    public static final int MY_ACTIVATE_CENTRAL_DISC = 0;
    //业务
    public static final int MY_ACTIVATE_CENTRAL_DISC_BUSINESS = 1;

    //需要激活的自管卡片类型
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_DEFAULT = 0;
    /**
     * The self-managed card types run in steps of one from 0 to 10.
     */
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_MK = 1;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_MOBIREAD = 2;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_MOBIAIDS = 3;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_LEAP = 4;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_LEAP_PIC = 5;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_LEAP_ANIM = 6;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_DISNEY_ANIM = 7;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_RAZ = 8;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_READTREE = 9;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_XT = 10;

    //自家主推
    public static final int MY_ACTIVATE_SELF_SUPPORT = 1;
    //业务
    public static final int MY_ACTIVATE_SELF_SUPPORT_BUSINESS = 0;

    //vip权益类型
    //免费VIP的类型
    public static final int MY_ACTIVATE_EQUITY_TYPE_FREE_CHARGE_VERSION = 1;
    //尊享vip应收费单独签署合同
    public static final int MY_ACTIVATE_EQUITY_TYPE_PAY_SEPARATELY_VERSION = 2;
    //尊享vip和尊享要同时签署合同
    public static final int MY_ACTIVATE_EQUITY_TYPE_OFFICIAL_VERSION = 3;
    //体验vip和非体验vip
    public static final int MY_ACTIVATE_EQUITY_TYPE_EXPERIENCE_VERSION = 4;
    //随时问权益获取
    public static final int MY_ACTIVATE_EQUITY_TYPE_ANY_TIME_ASK = 5;
    //vip权益获取
    public static final int MY_ACTIVATE_EQUITY_TYPE_VIP_BENEFITS = 7;


    /*** 是否显示【前往使用】【前往续费】标识*/
    /** 未开卡 */
    public static final int MY_NOT_OPEN_CARD_STATUS = 0;
    /** 使用中 */
    public static final int MY_IN_USE_STATUS = 1;
    /** 已过期 */
    public static final int MY_HAVE_EXPIRED_STATUS = 2;
    /** 开卡 */
    public static final int MY_OPEN_CARD = 10000;
    /** 前往使用 */
    public static final int MY_GO_USE = 10001;
    /** 前往续费 */
    public static final int MY_GO_RENEW = 10002;

    //激活状态
    //全部
    public static final String activeStatusAll = "0";
    //待付款
    public static final String activeStatusUnpay = "1";
    //待发货
    public static final String activeStatusUnsend = "2";
    //待收货
    public static final String activeStatusUnget = "3";
    //订单完结
    public static final String activeStatusFinish = "4";


    public static final String MY_ACTIVATE_AN_ACCOUNT = "activate_account";
    public static final String MY_ACTIVATE_AN_PASSWORD = "activation_password";
    public static final String MY_ACTIVATE_AN_SIGN_ORDER_ID = "sign_order_id";
    /***********************我的激活相关参数-end**********************************/


    public static final int LOGIN_ERROR_UDC_CODE_IS_INVALID = 101;
    /**
     * The login codes run 101 to 106. The tourist update codes below use 100 for success and 110
     * and 111 for failures, so the two groups never share a value.
     */
    public static final int LOGIN_ERROR_UDC_RESPONSE_ERROR = 102;
    public static final int LOGIN_ERROR_UCENTER_RESPONSE_DATA_IS_INVALID = 103;
    public static final int LOGIN_ERROR_UCENTER_RESPONSE_ERROR = 104;
    public static final int LOGIN_ERROR_UCENTER_TOKEN_SET_SUCCESS = 105;
    public static final int LOGIN_ERROR_UCENTER_TOKEN_SET_FAIL = 106;
    //专供游客更新用户信息ucenter 更新成功
    public static final int TOURIST_UPDATE_SUCCESS_CODE = 100;
    public static final int TOURIST_UCENTER_RESPONSE_ERROR = 110;
    public static final int TOURIST_UDC_RESPONSE_ERROR = 111;


}
