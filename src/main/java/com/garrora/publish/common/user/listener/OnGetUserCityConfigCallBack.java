/*
 * Callback pair for a region request: JSON text on success, a code and message on failure.
 */
package com.garrora.publish.common.user.listener;

/**
 * 地区配置回调，result 为省市列表 JSON
 */
public interface OnGetUserCityConfigCallBack {
    void onSuccess(String result);

    void onFailure(int code, String error);
}
