/*
 * Builds one process-wide Retrofit client from a Config: init copies the settings into the
 * singleton, then configClient assembles an OkHttpClient builder with fixed 60-second timeouts, a
 * body-level logging interceptor, a proxy selector and the caller's interceptors, and builds
 * Retrofit on top of it. getService creates API proxies from that single Retrofit instance, and
 * providerOkHttpClient builds clients from the same builder. init must run before either is used,
 * because until then the builder and the Retrofit instance are null.
 */
package com.garrora.http;

import com.socks.library.KLog;
import com.garrora.http.convert.CustomGsonConverterFactory;
import com.garrora.http.core.DaiLiImpl;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 初始化RetrofitHelp
 */

public class RetrofitHelp {

    /**
     * Tag passed to KLog for every HTTP log line.
     */
    private static final String HTTP_IDEA = "TAL.HTTP";
    /**
     * Read, connect and write timeout, in seconds.
     */
    private static final int DEFAULT_TIME = 60;

    /**
     * Kept after init so providerOkHttpClient can build further clients with the same settings.
     */
    private OkHttpClient.Builder httpClientBuilder;
    private Retrofit.Builder retrofitBuilder;
    private Retrofit retrofit;

    private String baseUrl;
    private List<Interceptor> interceptors;
    private List<Interceptor> netInterceptors;
    private List<String> proxyUrls;
    private IConfigProvider configProvider;
    private CallAdapter.Factory callFactory;
    private Converter.Factory convertFactory;

    private boolean isDebug;

    public static RetrofitHelp getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created on the first call to getInstance, and class initialization
     * runs that creation only once.
     */
    private static class Singleton {
        private static final RetrofitHelp INSTANCE = new RetrofitHelp();
    }

    /**
     * Stores references to the Config lists and factories, then rebuilds the client; configClient
     * copies the interceptors into the builder, so changes made to the Config after this call do
     * not reach the client. Calling init again replaces the builder and the Retrofit instance.
     */
    public void init(Config config, IConfigProvider provider) {
        this.baseUrl = config.baseUrl;
        this.interceptors = config.interceptors;
        this.netInterceptors = config.netInterceptors;
        this.isDebug = config.isDebug;
        this.proxyUrls = config.proxyUrls;
        this.configProvider = provider;
        this.callFactory = config.callFactory;
        this.convertFactory = config.convertFactory;
        configClient();
    }

    /**
     * Reports the flag from Config; the logging level set in initLogInterceptor does not read it.
     */
    public boolean isDebug() {
        return isDebug;
    }

    private void configClient() {
        KLog.d("...");
        // A fresh builder on every init, so a second init does not stack interceptors onto the old
        // ones. Custom interceptors are inserted at index 0, ahead of the logging one, so logged
        // requests show the changes they make; with [A, B] the chain runs A, B, then logging.
        // Network interceptors are appended after any already present.
        httpClientBuilder = new OkHttpClient().newBuilder()
                .readTimeout(RetrofitHelp.DEFAULT_TIME, TimeUnit.SECONDS)
                .connectTimeout(RetrofitHelp.DEFAULT_TIME, TimeUnit.SECONDS)
                .writeTimeout(RetrofitHelp.DEFAULT_TIME, TimeUnit.SECONDS);
        //添加默认拦截器OkHttp Log拦截器不可改变添加位置。
        httpClientBuilder.addInterceptor(initLogInterceptor());
        // 添加代理服务器
        httpClientBuilder.proxySelector(new DaiLiImpl(proxyUrls, configProvider));
        //添加自定义拦截器，插入到最前面
        httpClientBuilder.interceptors().addAll(0, interceptors);
        //添加自定义网络拦截器
        httpClientBuilder.networkInterceptors().addAll(netInterceptors);

        // The client passed here is newly built from the builder; the RxJava 2 call adapter and
        // CustomGsonConverterFactory are used only when the Config left the matching factory null.
        retrofitBuilder = new Retrofit.Builder()
                .client(providerOkHttpClient())
                .baseUrl(baseUrl)
                // 接口返回数据适配为RxJava类型
                .addCallAdapterFactory(callFactory == null ? RxJava2CallAdapterFactory.create() : callFactory)
                // 解析方法
                .addConverterFactory(convertFactory == null ? CustomGsonConverterFactory.create() : convertFactory);
        // Built once per init; every getService call reuses it.
        retrofit = retrofitBuilder.build();

    }

    /**
     * Logs request and response lines, headers and bodies through KLog under HTTP_IDEA; the level
     * is fixed at BODY.
     */
    private HttpLoggingInterceptor initLogInterceptor() {
        // 网络请求回调打印
        return new HttpLoggingInterceptor(message -> {
            KLog.d(HTTP_IDEA, message);
        }).setLevel(HttpLoggingInterceptor.Level.BODY);

    }


    /**
     * 获取okHttpClient 提供后台创建定制化的HttpManger实例，
     *
     * @return
     */
    public OkHttpClient providerOkHttpClient() {
        // Each call builds a new OkHttpClient from the shared builder; before init the builder is
        // null and this throws NullPointerException.
        return httpClientBuilder.build();
    }


    /**
     * 获取Api Server
     *
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T getService(Class<T> cls) {
        // Retrofit.create returns a new proxy on each call, so callers may keep the result instead
        // of asking again.
        return getInstance().retrofit.create(cls);
    }

    /**
     * RetrofitHelp配置
     */
    public static class Config {
        /**
         * Required: init fails when it is unset, since Retrofit needs a base URL.
         */
        private String baseUrl;
        private boolean isDebug;
        /**
         * The lists start empty so configClient can addAll them without null checks.
         */
        private List<String> proxyUrls = new ArrayList<>();
        private List<Interceptor> interceptors = new ArrayList<>();
        private List<Interceptor> netInterceptors = new ArrayList<>();
        private CallAdapter.Factory callFactory;
        private Converter.Factory convertFactory;

        public Config setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Config setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public String getBaseUrl() {
            return this.baseUrl;
        }

        public Config addProxyUrl(String proxyUrl) {
            this.proxyUrls.add(proxyUrl);
            return this;
        }

        public Config addProxyUrls(List<String> proxyUrl) {
            this.proxyUrls.addAll(proxyUrl);
            return this;
        }

        public Config addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }


        /**
         * idx must be between 0 and the current list size, or List.add throws
         * IndexOutOfBoundsException.
         */
        public Config addInterceptor(int idx, Interceptor interceptor) {
            this.interceptors.add(idx, interceptor);
            return this;
        }


        public Config addInterceptor(List<Interceptor> interceptor) {
            this.interceptors.addAll(interceptor);
            return this;
        }

        public Config addNetInterceptor(Interceptor interceptor) {
            this.netInterceptors.add(interceptor);
            return this;
        }

        public Config addNetInterceptor(List<Interceptor> interceptor) {
            this.netInterceptors.addAll(interceptor);
            return this;
        }


        /**
         * This overload takes a Converter.Factory and sets the response converter, not a call
         * adapter; the last call wins.
         */
        public Config addCallAdapterFactory(Converter.Factory factory) {
            this.convertFactory = factory;
            return this;
        }

        public Config addCallAdapterFactory(CallAdapter.Factory factory) {
            this.callFactory = factory;
            return this;
        }


        public boolean isDebug() {
            return isDebug;
        }
    }

    /**
     * Handed to DaiLiImpl together with the proxy URLs when the client is configured.
     */
    public interface IConfigProvider {
        boolean isApplyWhiteList();
    }


}
