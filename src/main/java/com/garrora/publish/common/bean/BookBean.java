/*
 * Exposes a private int code through a getter only; it starts at 0.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 业务数据基类，code 为数据内的状态码（0 正常）
 */
public class BookBean implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
