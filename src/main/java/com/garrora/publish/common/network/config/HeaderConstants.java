/*
 * Holds the HTTP header names and the fixed values that go with them: content type, client, app
 * id, mall id, trace id, signing and SDK identity headers. Almost every field is a public static
 * that is not final, so any code may reassign it at runtime. The client-version and
 * services-version values are read from ContextManager's application when the class first loads.
 * That application therefore has to be available before any field here is touched.
 */
package com.garrora.publish.common.network.config;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;

/**
 * 请求头的键和值
 */

public class HeaderConstants {

    /**
     * TIME_OFFSET and TIME_KEY hold the same header name.
     */
    public static String TIME_OFFSET = "time";
    public static String TIME_KEY = "time";
    public static String CONTENT_TYPE_KEY = "Content-Type";
    public static String CONTENT_TYPE_VALUE = "application/json";
    public static String VERSION_INFO_KEY = "version-info";
    /**
     * Computed once, during class initialization, from getVersionInfo; it is not recomputed per
     * request.
     */
    public static String VERSION_INFO_VALUE = getVersionInfo();

    public static String APP_TOKEN_KEY = "token";

    public static String UID = "uid";


    public static String IS_SEARCH_RECOMMEND_ON = "search_recommend";

    public static String HEADER_AIO_APP_ID = "x-aio-appid";
    public static String HEADER_AIO_APP_ID_VALUE = "100001";
    public static String TRACE_ID = "x-aio-trace-id";
    public static String MALL_ID = "x-aio-mallid";
    public static String MALL_ID_VALUE_RELEASE_TEST = "99";
    public static String MALL_ID_VALUE_AIO = "1";
    public static String CLIENT_KEY = "client";
    public static String CLIENT_VALUE = "android";
    public static String CLIENT_VERSION_KEY = "client-version";
    /**
     * Read once from the application at class load, so a later version change in the running
     * process is not picked up.
     */
    public static String CLIENT_VERSION_VALUE = AppUtils.getVersionName(ContextManager.getApplication());
    public static String SOURCE_KEY = "source";
    public static String SOURCE_VALUE = "4";
    public static String CHANNEL_KEY = "channel";
    public static String SERVICES_VERSION_KEY = "services-version";
    /**
     * Like CLIENT_VERSION_VALUE, this is fixed when the class first loads.
     */
    public static String SERVICES_VERSION_VALUE = AppUtils.getAppVersionCode(ContextManager.getApplication());
    public static String SIGN_KEY = "sign";
    public static String SDK_NAME = "Sdk-Name";
    public static String SDK_USER_ID = "User-Id";
    public static String SDK_USER_TYPE = "User-Type";
    public static String SDK_USER_TAL_ID = "Tal-Id";
    public static String SDK_SDK_NAME = "sdk-name";
    public static String getVersionInfo() {
        return "";
    }


    public static String SDK_XS_BOOK_UID = "Xs-Book-Uid";

    /**
     * The value is in milliseconds: 2 × 60 × 1000 = 120,000.
     */
    public static final long UPDATE_TIME_UNIT = 2 * 60 * 1000;//2分钟更新一次时间
    public static final String OFFSET_TIME="offset-time";//时间差
    public static final String SYMBOL_SPLIT = "@";
}
