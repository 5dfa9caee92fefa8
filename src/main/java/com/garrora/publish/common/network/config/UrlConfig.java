/*
 * Chooses the API and study-site base URLs for one of four environments and builds request URLs
 * from them. initUrl must run before BASE_URL, STUDY_URL or STUDY_ZY_URL are read; until then they
 * are null, and getHosts returns an empty list. For external channels, initUrl appends an "sdk/"
 * path segment to the chosen URLs. The urlAddValue overloads append query parameters to a URL as
 * raw, unencoded text.
 */
package com.garrora.publish.common.network.config;

import android.text.TextUtils;

import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;

import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * @description 域名地址
 * 所有的环境配置都在这里进行修改
 */
public class UrlConfig {
    private static final String TAG = "UrlConfig";

    public static final String SKU_MARKET = "productdetail";//商品详情
    public static final String SKU_SOURCE_HOME = "homepage";
    public static final String SKU_KEY = "source_location";
    public static final String SKU_SOURCE_POP = "pop_up_sku_activate";
    public static final String SKU_VIDEO_LIST = "sku_video_list";
    public static final String SKU_SOURCE_MY_ACTIVATE_LIST = "my_sku";// 我的激活列表
    public static final String LIVE_PAGE_NAME = "live"; //入口
    public static final String ORC_RESULT = "ocr_result"; //ocr识别入口

    public static final String STUDY_RELEASE_URL = "https://bookapp.bookhost.example/";
    public static final String COURSEWARE_OSS_HOST = "https://courseware.bookhost.example";

    /**
     * Mutable and null until initUrl assigns it.
     */
    public static String BASE_URL;
    public static String STUDY_URL;
    public static String STUDY_ZY_URL;
    /**
     * Unlike STUDY_URL, this does not depend on the mode; initUrl only switches it to its sdk
     * variant for external channels.
     */
    public static String STUDY_RELEASE_BASE_URL = "https://bookapp.bookhost.example/";

    private static class EnvDebug {
        static final String BASE_URL = "https://dev-api.apihost.example/";
        static final String STUDY_URL = "https://dev-bookapp.bookhost.example/";
        static final String STUDY_ZY_URL = "https://dev-zy.bookhost.example/";
    }

    private static class EnvTest {
        static final String BASE_URL = "https://test-api.apihost.example/";
        static final String STUDY_URL = "https://test-bookapp.bookhost.example/";
        static final String STUDY_ZY_URL = "https://test-zy.bookhost.example/";
    }

    private static class EnvPre {
        static final String BASE_URL = "https://pre-api.apihost.example/";
        static final String STUDY_URL = "https://pre-bookapp.bookhost.example/";
        static final String STUDY_ZY_URL = "https://pre-zy.bookhost.example/";
    }

    private static class EnvRelease {
        static final String BASE_URL = "https://api.apihost.example/";
        static final String STUDY_URL = "https://bookapp.bookhost.example/";
        static final String STUDY_ZY_URL = "https://zy.bookhost.example/";
    }

    public static final String DOMAIN_END = ".apihost.example/";
    public static final String DOMAIN_END_STUDY = ".bookhost.example/";

    /**
     * 实际业务，需要修改的环境选择，一般线上均为release
     */
    public static class Mode {
        /**
         * The only values initUrl recognises; any other int falls to the empty default branch.
         */
        public static final int DEBUG = 1;
        public static final int evnTest = 2;
        public static final int PRE = 3;
        public static final int RELEASE = 4;
    }

    public static void initUrl(int mode) {
        switch (mode) {
            case Mode.DEBUG:
                BASE_URL = EnvDebug.BASE_URL;
                STUDY_URL = EnvDebug.STUDY_URL;
                STUDY_ZY_URL = EnvDebug.STUDY_ZY_URL;
                break;
            case Mode.evnTest:
                BASE_URL = EnvTest.BASE_URL;
                STUDY_URL = EnvTest.STUDY_URL;
                STUDY_ZY_URL = EnvTest.STUDY_ZY_URL;
                break;
            case Mode.PRE:
                BASE_URL = EnvPre.BASE_URL;
                STUDY_URL = EnvPre.STUDY_URL;
                STUDY_ZY_URL = EnvPre.STUDY_ZY_URL;
                break;
            case Mode.RELEASE:
                BASE_URL = EnvRelease.BASE_URL;
                STUDY_URL = EnvRelease.STUDY_URL;
                STUDY_ZY_URL = EnvRelease.STUDY_ZY_URL;
                break;
            default:
        }
        // Setting "book.server" (e.g. http://127.0.0.1:8089/) replaces the hosts with a local backend.
        String server = System.getProperty("book.server");
        if (!TextUtils.isEmpty(server)) {
            BASE_URL = STUDY_URL = STUDY_ZY_URL = STUDY_RELEASE_BASE_URL = server.endsWith("/") ? server : server + "/";
        }
        // Only BASE_URL, STUDY_URL and STUDY_RELEASE_BASE_URL get the sdk segment; STUDY_ZY_URL
        // keeps its environment value.
        if (BookStageHelper.isChannelExternal()) {
            //三方渠道需要添加sdk
            BASE_URL = BASE_URL + "sdk/";
            STUDY_URL = STUDY_URL + "sdk/";
            STUDY_RELEASE_BASE_URL = (TextUtils.isEmpty(server) ? STUDY_RELEASE_URL : STUDY_RELEASE_BASE_URL) + "sdk/";
        }
        BookLogger.i(TAG, "BASE_URL:" + BASE_URL + " STUDY_URL: " + STUDY_URL + " STUDY_ZY_URL: " + STUDY_ZY_URL);
    }

    /**
     * The result holds the host parts of BASE_URL and STUDY_URL, in that order. In release mode
     * that is ["api.apihost.example", "bookapp.bookhost.example"].
     */
    public static ArrayList<String> getHosts() {
        ArrayList<String> hosts = new ArrayList<>();
        if(!TextUtils.isEmpty(BASE_URL)) {
            try {
                // Both URLs are parsed before either host is added, so a parse failure leaves the
                // list empty rather than half-filled.
                URL url1 = new URL(BASE_URL);
                URL url2 = new URL(STUDY_URL);
                hosts.add(url1.getHost());
                hosts.add(url2.getHost());
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG, e, "获取host异常,url:" + BASE_URL);
            }
        }
        return hosts;
    }
    /**
     * @param key        参数名称
     * @param value      参数值
     * @param requestUrl 原始url
     * @return 添加参数后的url
     */
    public static String urlAddValue(String key, String value, String requestUrl) {
        String url;
        // Uses "&" if the URL already has a query. For example, key k and value v on "a?x=1" give
        // "a?x=1&k=v"; on "a" they give "a?k=v". Nothing is encoded.
        if (requestUrl.contains("?")) {
            url = requestUrl + "&" + key + "=" + value;
        } else {
            url = requestUrl + "?" + key + "=" + value;
        }
        return url;
    }

    /**
     * 向url中添加参数
     *
     * @param requestUrl 原url
     * @param paramNamAndev 参数和值
     * @return 添加参数后的url
     */
    public static String urlAddValue(String requestUrl, Map<String, String> paramNamAndev) {
        // A null URL yields null, and a null or empty map returns the URL unchanged.
        if (requestUrl == null) {
            return null;
        }

        StringBuilder urlBuilder = new StringBuilder(requestUrl);
        if (paramNamAndev != null && !paramNamAndev.isEmpty()) {
            if (requestUrl.contains("?")) {
                urlBuilder.append("&");
            } else {
                urlBuilder.append("?");
            }

            // The counter puts "&" only between pairs, never before the first. For example, {a=1,
            // b=2} on "u" gives "u?a=1&b=2". Pair order follows the map's iteration order.
            int index = 0;
            for (Map.Entry<String, String> entry : paramNamAndev.entrySet()) {
                if (index > 0) {
                    urlBuilder.append("&");
                }
                urlBuilder.append(entry.getKey());
                urlBuilder.append("=");
                urlBuilder.append(entry.getValue());
                index++;
            }
        }

        return urlBuilder.toString();
    }
}
