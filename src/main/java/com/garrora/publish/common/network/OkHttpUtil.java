/*
 * Builds one shared OkHttpClient lazily and hands it out. Its first interceptor copies
 * HeaderHelper's common headers onto each request. It also updates HeaderHelper's server time
 * offset from each response's Date header. The logging interceptor is added after it, so the logs
 * show requests with those headers already set.
 */
package com.garrora.publish.common.network;

import com.garrora.publish.common.network.config.HeaderHelper;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 应用共用的 OkHttpClient：公共请求头（接口自带的同名头优先）、服务器时间差、日志
 */
public class OkHttpUtil {
    private static final String TAG = "OkHttp";
    private static volatile OkHttpClient sClient;

    /**
     * The null check sits inside the synchronized method, so concurrent first calls build only one
     * client.
     */
    public static synchronized void initOkHttp() {
        if (sClient != null) {
            return;
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> BookLogger.d(TAG, message));
        // Online builds log only the request and response lines. Other builds also log headers and
        // bodies.
        logging.setLevel(AppConfig.isOnline() ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.BODY);
        sClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    for (Map.Entry<String, String> entry : HeaderHelper.getHeaderParams().entrySet()) {
                        // A header the request already carries is kept, and null values are
                        // skipped because OkHttp rejects them. For example, a call that sets its
                        // own token header keeps it instead of the cached one.
                        if (entry.getValue() != null && request.header(entry.getKey()) == null) {
                            builder.header(entry.getKey(), entry.getValue());
                        }
                    }
                    Response response = chain.proceed(builder.build());
                    // getDate returns null for a missing or unparseable Date, which leaves the
                    // offset unchanged. HTTP dates have one-second precision, so the offset is
                    // only that accurate.
                    Date serverDate = response.headers().getDate("Date");
                    if (serverDate != null) {
                        HeaderHelper.updateOffsetTime(serverDate.getTime());
                    }
                    return response;
                })
                .addInterceptor(logging)
                .build();
    }

    public static OkHttpClient getOkHttpClient() {
        // This unlocked check on the volatile field avoids taking the lock once the client exists;
        // only the first calls go through initOkHttp.
        if (sClient == null) {
            initOkHttp();
        }
        return sClient;
    }
}
