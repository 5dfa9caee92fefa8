/*
 * Supplies the common request headers and tracks how far the server clock is from the local one.
 * OkHttpUtil's interceptor calls getHeaderParams for every request and updateOffsetTime for every
 * dated response. On an external channel, headers, offset reads and offset updates are also shared
 * with the host's IPBStageNet stage when there is one.
 */
package com.garrora.publish.common.network.config;

import android.text.TextUtils;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet;
import com.garrora.publish.framework.utils.UUIDUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共请求头与服务器时间差
 */
public class HeaderHelper {

    /**
     * Holds server time minus local time in milliseconds and stays 0 until the first dated
     * response. It is volatile because the request interceptor writes it while other threads read
     * it.
     */
    private static volatile long sOffsetTime = 0;

    public static HashMap<String, String> getHeaderParams() {
        // A new map is built on each call, so the trace id and the timestamp change with every
        // request.
        HashMap<String, String> headers = new HashMap<>();
        headers.put(HeaderConstants.CONTENT_TYPE_KEY, HeaderConstants.CONTENT_TYPE_VALUE);
        headers.put(HeaderConstants.CLIENT_KEY, HeaderConstants.CLIENT_VALUE);
        headers.put(HeaderConstants.CLIENT_VERSION_KEY, HeaderConstants.CLIENT_VERSION_VALUE);
        headers.put(HeaderConstants.SERVICES_VERSION_KEY, BookStageHelper.getServiceVersionValue());
        headers.put(HeaderConstants.SOURCE_KEY, HeaderConstants.SOURCE_VALUE);
        headers.put(HeaderConstants.HEADER_AIO_APP_ID, HeaderConstants.HEADER_AIO_APP_ID_VALUE);
        headers.put(HeaderConstants.MALL_ID, AppConfig.isOnline() ? HeaderConstants.MALL_ID_VALUE_AIO : HeaderConstants.MALL_ID_VALUE_RELEASE_TEST);
        headers.put(HeaderConstants.TRACE_ID, UUIDUtil.getUUID());
        // The timestamp is in seconds on the server clock. For example, local time
        // 1,700,000,000,500 ms with an offset of -1,000 gives 1699999999.
        headers.put(HeaderConstants.TIME_KEY, String.valueOf((System.currentTimeMillis() + sOffsetTime) / 1000));
        String token = BookUserManager.getInstance().getToken();
        // The token and uid headers are left out entirely when empty, for example before login.
        if (!TextUtils.isEmpty(token)) {
            headers.put(HeaderConstants.APP_TOKEN_KEY, token);
        }
        String uid = BookUserManager.getInstance().getUserid();
        if (!TextUtils.isEmpty(uid)) {
            headers.put(HeaderConstants.UID, uid);
        }
        if (BookStageHelper.isChannelExternal()) {
            IPBStageNet stage = BookStageManager.INSTANCE.getStage(IPBStageNet.class);
            if (stage != null) {
                Map<String, String> stageHeaders = stage.getHeaderParams(false);
                if (stageHeaders != null) {
                    // putAll runs last, so a stage header with the same name replaces the value
                    // set above.
                    headers.putAll(stageHeaders);
                }
            }
        }
        return headers;
    }

    /**
     * 服务器时间与本地时间的差值（毫秒）
     */
    public static long getOffsetTime() {
        // On an external channel with a stage present, the stage's offset is returned instead of
        // the local field.
        if (BookStageHelper.isChannelExternal()) {
            IPBStageNet stage = BookStageManager.INSTANCE.getStage(IPBStageNet.class);
            if (stage != null) {
                return stage.getOffsetTime();
            }
        }
        return sOffsetTime;
    }

    /**
     * 根据服务器时间（毫秒）更新时间差
     */
    public static void updateOffsetTime(long serverTime) {
        // For example, a server time of 10,000 ms and a local time of 9,400 ms give an offset of
        // 600. The local field is updated even when a stage also receives the server time.
        sOffsetTime = serverTime - System.currentTimeMillis();
        if (BookStageHelper.isChannelExternal()) {
            IPBStageNet stage = BookStageManager.INSTANCE.getStage(IPBStageNet.class);
            if (stage != null) {
                stage.updateOffsetTime(serverTime);
            }
        }
    }
}
