/*
 * Shared constants for the study shelf: string codes for capsule (扭蛋) card types, book expiry
 * states, study states and central-shelf card types, plus int view types for the study home page
 * list. The codes are strings, so they are matched with equals against string values, not as
 * numbers. The page view types are 0 and 1 plus distinct negatives from -1 to -11, declared out of
 * numeric order (-3 comes before -2). -5 is deprecated.
 */
package com.garrora.publish.course.fragment;

/**
 * Values repeat across groups: CARD_TYPE_LOW_AGE_XT and CENTRAL_CARD_TYPE_LEAP are both "10". "0"
 * is the default card type, the default central card type, the not-expired status and the
 * not-studied status. A code therefore has meaning only together with the field it was read from,
 * and one switch over a raw string cannot tell these groups apart.
 */
public class SHelfConst {

    //扭蛋--云图书
    public static final String CARD_TYPE_DEFAULT = "0";
    //扭蛋--米口业务
    public static final String CARD_TYPE_MK = "1";
    //扭蛋--米读运营
    public static final String CARD_TYPE_MOBIREAD = "2";
    //扭蛋--米大满贯(息屏)业务
    public static final String CARD_TYPE_MOBIAIDS = "3";
    //扭蛋--莱普云图书
    public static final String CARD_TYPE_LEAP = "4";
    //扭蛋--莱普日文图片
    public static final String CARD_TYPE_LEAP_PIC = "5";
    //扭蛋--莱普动画图片
    public static final String CARD_TYPE_LEAP_ANIM = "6";
    //扭蛋--迪士尼动画
    public static final String CARD_TYPE_DISNEY_ANIM = "7";
    //扭蛋--RAZ
    public static final String CARD_TYPE_RAZ = "8";
    //扭蛋--芽阅读
    public static final String CARD_TYPE_READ_TREE = "9";
    //扭蛋--低龄消停(口语测评)
    public static final String CARD_TYPE_LOW_AGE_XT = "10";
    //扭蛋--讯飞口语测评
    public static final String XS_SPOKEN_TEST = "11";
    //扭蛋--红鼻头
    public static final String CARD_TYPE_RED_NOSE = "12";
    //扭蛋--红鼻头(共读卡片)
    public static final String CARD_TYPE_RED_NOSE_CHAPTER = "13";


    //图书未过期状态值
    public static final String STATUS_BOOK_NO_EXPIRE = "0";
    //图书已过期状态值
    public static final String STATUS_BOOK_EXPIRE = "1";
    //学习状态-未学习
    public static final String STATUS_STUDY_VALUE_ZERO = "0";
    //学习状态-已学习
    public static final String STATUS_STUDY_VALUE_ONE = "1";
    //学习状态-返读
    public static final String STATUS_STUDY_VALUE_TWO = "2";


    /**中央棚架**/
    //中央棚架默认卡片
    public static final String CENTRAL_CARD_TYPE_DEFAULT = "0";
    //中央棚架-莱普卡片
    public static final String CENTRAL_CARD_TYPE_LEAP = "10";


    //学习模块页面 - 非功能模块的上下边界
    public static final int TYPE_STUDY_HOME_PAGE_DEFAULT = 0;
    //学习模块页面 - top_feature 功能模块
    public static final int TYPE_STUDY_HOME_PAGE_TOP_FEATURE = 1;
    //学习模块页面 - 底部补充视图的类型
    public static final int TYPE_STUDY_HOME_PAGE_BOTTOM = -1;
    //学习模块页面 - 书本展览缺省视图的类型(无书本和无过期书本调整类型)
    public static final int TYPE_STUDY_HOME_PAGE_BOOK_EMPTY = -3;
    //学习模块页面 - 书本展览统计视图的类型
    public static final int TYPE_STUDY_HOME_PAGE_STUDY_DATA = -2;
    //学习模块页面 -banner模块
    public static final int TYPE_STUDY_HOME_PAGE_BANNER = -4;
    //学习模块页面 -发现更多模块
    @Deprecated
    public static final int TYPE_STUDY_HOME_PAGE_RECOMMEND = -5;
    //学习模块页面 -sdkbanner模块
    public static final int TYPE_STUDY_HOME_PAGE_SDK_BANNER = -6;

    //学习模块页面 - 微信模块
    public static final int TYPE_STUDY_HOME_PAGE_TOP_FEATURE_WX = -7;

    //学习模块页面 - 购书模块
    public static final int TYPE_STUDY_HOME_PAGE_TOP_FEATURE_XS = -8;

    //学习模块页面 - 书本管理icon按钮板块
    public static final int TYPE_STUDY_HOME_PAGE_BOOK_MANAGER = -9;

    //学习模块页面 - 书本列表板块内嵌上下边界视图
    public static final int TYPE_STUDY_HOME_PAGE_ITEM_TOP_BG = -10;

    //学习模块页面 - 书本列表板块内嵌上下边界视图
    public static final int TYPE_STUDY_HOME_PAGE_ITEM_BOTTOM_BG = -11;
}
