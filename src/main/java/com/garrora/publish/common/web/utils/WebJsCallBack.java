package com.garrora.publish.common.web.utils;

/**
 * What a web page asks of the screen that hosts it.
 */
public interface WebJsCallBack {
    void callNativePay(int price, String orderid);

    void callWxamp(String orginId, String path, int type);

    default void loadFinish() {
    }
}
