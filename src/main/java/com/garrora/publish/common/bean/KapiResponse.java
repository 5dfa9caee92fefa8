/*
 * Serializable generic response envelope of code, message and data, readable only through getters.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 接口返回外层：{code, message, data}，code 为 0 表示成功
 */
public class KapiResponse<T> implements Serializable {
    private Integer code;
    private String message;
    private T data;

    public KapiResponse() {
    }

    public KapiResponse(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * A null code fails instead of throwing on unboxing, and only code 0 succeeds.
     */
    public boolean isSuccess() {
        return code != null && code == 0;
    }
}
