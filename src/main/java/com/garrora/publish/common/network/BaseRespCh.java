package com.garrora.publish.common.network;

/**
 * 接口统一返回体 {code, message, data}，code 为 0 表示成功
 */
public class BaseRespCh<T> {
    public int code;
    public String message;
    public T data;
}
