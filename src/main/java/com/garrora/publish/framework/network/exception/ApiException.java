/*
 * Maps any Throwable from a request to one of three nested exception types, each carrying an int
 * code and a message. handleException checks in order: already mapped types pass through
 * unchanged, and Retrofit HTTP errors keep their status code. JSON and parse failures get
 * PARSE_ERROR, while connection, DNS, timeout and other IOExceptions get NETWORK_ERROR. Anything
 * else, null included, becomes NoNetConnectThrowable with UNKNOWN.
 */
package com.garrora.publish.framework.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络异常归类：HTTP 错误、业务错误（服务端 code）与无网络
 */
public class ApiException {

    public static final int HTTP_ERROR = 1003;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int UNKNOWN = 1000;

    public static Throwable handleException(Throwable e) {
        if (e instanceof HttpThrowable || e instanceof ResponseThrowable || e instanceof NoNetConnectThrowable) {
            return e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The code is the HTTP status itself, so a 404 response gives HttpThrowable with code
            // 404.
            return new HttpThrowable(httpException.code(), "网络错误(" + httpException.code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseThrowable(PARSE_ERROR, "解析错误");
        }
        // All three are IOException subclasses, so this check must come before the IOException
        // branch, or they would get the generic message.
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new HttpThrowable(NETWORK_ERROR, "网络连接失败,请检查网络");
        }
        if (e instanceof IOException) {
            return new HttpThrowable(NETWORK_ERROR, "网络错误");
        }
        // A null e gets the fixed message; otherwise the original message is used, which may
        // itself be null.
        return new NoNetConnectThrowable(UNKNOWN, e == null ? "未知错误" : e.getMessage());
    }

    /**
     * HTTP 层错误
     */
    public static class HttpThrowable extends Exception {
        public int code;

        public HttpThrowable(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * 服务端返回的业务错误
     */
    public static class ResponseThrowable extends Exception {
        public int code;

        public ResponseThrowable(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * 无网络或未知错误
     */
    public static class NoNetConnectThrowable extends Exception {
        public int code;

        public NoNetConnectThrowable(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
