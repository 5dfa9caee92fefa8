/*
 * Holds static settings for object storage uploads: request and retry limits, timeouts, bucket
 * names, the service URL, upload error codes and module IDs. The bucket and URL fields are mutable
 * statics. getOssNativeConfig assigns them, and UploadOssConfig.Builder reads them as fallbacks.
 */
package com.garrora.publish.third.oss;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * oss 配置
 */
public class OSSConfig {
    private static final String TAG = "OSSConfig";

    /**
     * 最大请求次数
     */
    public static final int OSS_MAX_REQUEST = 5;
    /**
     * 最大请失败重连次数
     */
    public static final int OSS_MAX_ERROR_RETRY = 3;
    /**
     * 超时时间（毫秒）
     */
    public static final int OSS_CONNECT_TIMEOUT = 30 * 1000;
    /**
     * The socket timeout uses the same 30 000 ms as the connect timeout.
     */
    public static final int OSS_SOCKET_TIMEOUT = 30 * 1000;
    /**
     * UploadOssConfig uses ENDPOINT as the default bucket when the app metadata provides none.
     */
    public static String ENDPOINT = "xesbook-line";
    public static String VIP_ENDPOINT = "talbook-line";
    public static String OSS_URL = "https://oss-cn-beijing.aliyuncs.com";


    /**
     * 错误码
     */
    public static final String ERROR_FILE_NOTEXIST = "300001";
    public static final String ERROR_SUCCESS_NOCONTEXT = "300002";
    public static final String ERROR_SUCCRESS_NOURL = "300003";

    /**
     * 设置 oss 的桶和地址
     *
     */
    public static void getOssNativeConfig() {
        PackageManager packageManager;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = ContextManager.getApplication().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(ContextManager.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // Resets the three fields to their initial literals before logging, which overwrites
            // any change made to them since.
            ENDPOINT = "xesbook-line";
            VIP_ENDPOINT = "talbook-line";
            OSS_URL = "https://oss-cn-beijing.aliyuncs.com";
            BookLogger.i(TAG, "VIP_ENDPOINT:" + VIP_ENDPOINT + "   "
                    + "ENDPOINT:" + ENDPOINT + "     OSS_URL:" + OSS_URL);
        } catch (Exception e) {
            BookLogger.e(TAG, "getOssConfig error :" + e.getMessage());
        }
    }

    /**
     * oss 上传模块
     *
     */
    public @interface Module {
        /**
         * MODULE_COUNT matches the number of module IDs below, which are 0 and 1.
         */
        int MODULE_COUNT = 2;
        int MODULE_VIP = 0;
        /**教学模块*/
        int MODULE_STUDY = 1;
    }


}
