package com.garrora.publish.common.config;

import com.garrora.publish.common.network.config.UrlConfig;

/**
 * H5 页面地址，随环境取 UrlConfig.STUDY_ZY_URL
 */
public class H5WebConfig {

    /**
     * 关于我们
     */
    public static final String H5_URL_ABOUT = UrlConfig.STUDY_RELEASE_URL + "touch/about/#/?hideNavBar=1";

    /**
     * 收货地址编辑状态与当前选中地址，由设置页与 Flutter 地址页共享
     */
    public static boolean MAIN_SHOP_EDIT = false;
    public static String MAIN_SHOP_ADDRESS = "";

    /**
     * 学习类 H5 页面，如 collectCard
     */
    public static String pickStudyUrl(String page) {
        return UrlConfig.STUDY_ZY_URL + "touch/" + page + "/#/?hideNavBar=1";
    }

    public static String getDestoryAccountUrl() {
        return UrlConfig.STUDY_ZY_URL + "touch/account/#/destroy?hideNavBar=1";
    }

    public static String getFavUrl() {
        return UrlConfig.STUDY_ZY_URL + "touch/collect/#/list?hideNavBar=1";
    }

    public static String getInfoCollectUrl() {
        return UrlConfig.STUDY_ZY_URL + "touch/privacy/#/info-collect";
    }

    public static String getQuestionAnalysisUrl() {
        return UrlConfig.STUDY_ZY_URL + "touch/question/#/analysis";
    }

    public static String getScanUrl() {
        return UrlConfig.STUDY_ZY_URL + "touch/scan/#/help";
    }

    public static String getSupportPaiPiBooks() {
        return UrlConfig.STUDY_ZY_URL + "touch/scan/#/support-books";
    }
}
