/*
 * Builds Retrofit service proxies and caches one Retrofit per base URL in a concurrent map. Every
 * interface for the same host therefore shares the OkHttp client, the Gson converter and the
 * RxJava2 call adapter. The two shortcut methods differ only in which base URL they choose.
 */
package com.garrora.publish.framework.network;

import com.garrora.publish.common.network.OkHttpUtil;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.framework.utils.GsonUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口服务：service 走 BASE_URL，serviceStudy 走 STUDY_URL
 */
public class Api {

    private static final Map<String, Retrofit> RETROFIT_MAP = new ConcurrentHashMap<>();

    public static <T> T service(Class<T> cls) {
        return service(UrlConfig.BASE_URL, cls);
    }

    public static <T> T serviceStudy(Class<T> cls) {
        return service(UrlConfig.STUDY_URL, cls);
    }

    public static <T> T service(String baseUrl, Class<T> cls) {
        // On a miss a new Retrofit is built and stored, and later calls with the same URL reuse
        // it. create still returns a new proxy on every call.
        Retrofit retrofit = RETROFIT_MAP.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpUtil.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtil.getInstance().getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFIT_MAP.put(baseUrl, retrofit);
        }
        return retrofit.create(cls);
    }
}
