package com.garrora.http.entity;

import com.garrora.publish.common.bean.KapiResponse;

/**
 * 接口返回 {code, message, data}，与 KapiResponse 相同，code 为 0 表示成功
 */
public class ResultEntity<T> extends KapiResponse<T> {

    public ResultEntity() {
    }

    public ResultEntity(int code, String message) {
        super(code, message);
    }
}
