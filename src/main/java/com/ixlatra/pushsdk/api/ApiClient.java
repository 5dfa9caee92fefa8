/*
 * Builds Retrofit services for the GSLB and push server interfaces. It caches one Retrofit per
 * base URL and retry flag, so repeated calls for the same server reuse its OkHttpClient.
 */
package com.ixlatra.pushsdk.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static final Map<String, Retrofit> CLIENTS = new HashMap<>();

    public static GslbServerApi getGslbRestApi(String host, String port, boolean isHttps, boolean isRetry) {
        return retrofit(host, port, isHttps, isRetry).create(GslbServerApi.class);
    }

    public static PushServerApi getPushApi(String host, String port, boolean isHttps, boolean isRetry) {
        return retrofit(host, port, isHttps, isRetry).create(PushServerApi.class);
    }

    /**
     * The lock guards the plain HashMap, so two threads cannot build and store the same key at
     * once.
     */
    private static synchronized Retrofit retrofit(String host, String port, boolean isHttps, boolean isRetry) {
        boolean noPort = port == null || port.isEmpty() || port.startsWith("-");
        String baseUrl = (isHttps ? "https://" : "http://") + host + (noPort ? "" : ":" + port) + "/";
        String key = baseUrl + isRetry;
        Retrofit retrofit = CLIENTS.get(key);
        if (retrofit == null) {
            // Every cached client gets 10-second connect, read and write timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(isRetry)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            CLIENTS.put(key, retrofit);
        }
        return retrofit;
    }
}
