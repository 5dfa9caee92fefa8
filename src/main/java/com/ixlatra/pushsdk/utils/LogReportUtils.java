/*
 * Builds one JSON log record per API event and writes it to the local log. createApiRequestLogInfo
 * puts the given ids, event code, cip, domain and trace id in a map, adds the current time in
 * milliseconds, "android" as os and the caller's data under "pri", and serialises it with
 * GsonUtils. reportLogByDomain writes such a string at info level under the tag "LogReport".
 */
package com.ixlatra.pushsdk.utils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogReportUtils {
    public static Context sContext;
    public static String sAppId;
    public static String sUserId;
    public static String sTraceId;
    public static String sCip;

    public static String createApiRequestLogInfo(String appId, String userId, int eventCode, String cip, String domain,
                                                 String traceId, Object priData, Context context) {
        // A LinkedHashMap keeps insertion order, so the JSON fields always appear as appid,
        // userid, eventid and so on.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("appid", appId);
        info.put("userid", userId);
        info.put("eventid", eventCode);
        info.put("cip", cip);
        info.put("domain", domain);
        info.put("traceid", traceId);
        info.put("timestamp", System.currentTimeMillis());
        info.put("os", "android");
        info.put("pri", priData);
        return GsonUtils.GsonString(info);
    }

    public static void reportLogByDomain(String logInfo) {
        PushLogUtils.i("LogReport", logInfo);
    }
}
