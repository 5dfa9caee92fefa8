/*
 * Carries a fixed code, message and error kind for a failed request. It also holds one mutable
 * flag that BookCallback sets once it has already prompted the user.
 */
package com.garrora.publish.common.network.rxjava;

/**
 * 请求失败信息：code 为服务端业务码或 HTTP/网络错误码
 */
public class BookException extends Exception {
    private final String code;
    private final boolean httpError;
    /**
     * Starts false. Only code in this package can set it, through the package-private setter.
     */
    private boolean hasShowToken;

    public BookException(String code, String message, boolean httpError) {
        super(message);
        this.code = code;
        this.httpError = httpError;
    }

    public String getCode() {
        return code;
    }

    /**
     * 是否网络/HTTP 层错误（非业务错误）
     */
    public boolean isHttpError() {
        return httpError;
    }

    /**
     * 是否已弹出登录失效/游客提示，调用方无需再提示
     */
    public boolean isHasShowToken() {
        return hasShowToken;
    }

    void setHasShowToken(boolean hasShowToken) {
        this.hasShowToken = hasShowToken;
    }

    @Override
    public String toString() {
        return "BookException{code=" + code + ", message=" + getMessage() + ", httpError=" + httpError + "}";
    }
}
